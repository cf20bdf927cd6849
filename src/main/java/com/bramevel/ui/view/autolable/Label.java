/*
 * Builds a horizontal pill made of a text view and an optional "×" view over a rounded, outlined
 * background. setLabelIsSelected keeps the view's selected state, the background fill and both
 * text colours in step, swapping blue and white.
 */
package com.bramevel.ui.view.autolable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One label of an AutoLabelUI: its text, and a "×" to remove it when removable. */
public class Label extends LinearLayout {
    private final TextView textView;
    private final TextView removeView;
    private final GradientDrawable background = new GradientDrawable();

    public Label(Context context, String text, boolean removable) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // pad is 6 dp in pixels. At density 2 it is 12, which gives 24 px side padding, 12 px top
        // and bottom padding and a 36 px corner radius.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(pad * 2, pad, pad * 2, pad);
        background.setCornerRadius(pad * 3);
        // The stroke is a sixth of pad but never under 1 px, so the outline stays visible at low
        // densities.
        background.setStroke(Math.max(1, pad / 6), Color.rgb(0, 160, 233));
        setBackground(background);
        textView = new TextView(context);
        textView.setText(text);
        addView(textView);
        removeView = new TextView(context);
        removeView.setText(" ×");
        // GONE rather than INVISIBLE, so a label that cannot be removed keeps no space for the
        // mark.
        removeView.setVisibility(removable ? VISIBLE : GONE);
        addView(removeView);
        // Gives both text views their first colours; until this call they have none set here.
        setLabelIsSelected(false);
    }

    public String getText() {
        return textView.getText().toString();
    }

    TextView getRemoveView() {
        return removeView;
    }

    public void setLabelIsSelected(boolean selected) {
        setSelected(selected);
        background.setColor(selected ? Color.rgb(0, 160, 233) : Color.WHITE);
        textView.setTextColor(selected ? Color.WHITE : Color.rgb(0, 160, 233));
        // Copies the text colour just chosen, so the "×" always matches the text.
        removeView.setTextColor(textView.getCurrentTextColor());
    }
}
