/*
 * Adds one TextView to the rightArea that TreeCommonLayout provides, as wide as its text and as
 * tall as the area, centred vertically, and lets callers fill it through setQuesNumText.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** A tree row that also shows its question count in the right-hand area. */
public class ToolTreeCommonLayout extends TreeCommonLayout {
    private final TextView quesNumView;

    public ToolTreeCommonLayout(Context context) {
        super(context);
        quesNumView = new TextView(context);
        // 12 sp, so it follows the user's font scale.
        quesNumView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        quesNumView.setTextColor(0xff999999);
        quesNumView.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // rightArea comes from TreeCommonLayout and already exists here because super(context) has
        // run.
        rightArea.addView(quesNumView, params);
    }

    public void setQuesNumText(String text) {
        quesNumView.setText(text);
    }
}
