/*
 * Vertical LinearLayout that reads the screen through its hosting activity and keeps an inflater
 * for title views. It needs an Activity context: init casts the context, which throws
 * ClassCastException for any other kind.
 */
package com.bramevel.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

import java.util.ArrayList;

public class ViewCorrectHomeworkLayout extends LinearLayout {
    private LayoutInflater inflater;
    private int padding;

    public ViewCorrectHomeworkLayout(Context context) {
        super(context);
        new ArrayList<>();
        init(context);
    }

    public ViewCorrectHomeworkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        WindowManager wm = ((Activity) context).getWindowManager();

        // 20dp in pixels, for example 60 px at a density of 3.
        padding = DisplayUtil.dpToPx(20, getResources());
        int titleTextWidth = (wm.getDefaultDisplay().getWidth() - padding * 2 - DisplayUtil.dpToPx(45, getResources()) * 4) / 3;

        inflater = LayoutInflater.from(context);

    }

    /**
     * Inflates with a null parent. The returned view is unattached, and the size attributes on the
     * layout's root element are dropped until a caller adds it with its own params.
     */
    private View getTitle() {
        return inflater.inflate(R.layout.view_correct_home_title, null);
    }


}
