/*
 * Shows a centered horizontal filter tab: a text title followed by a small arrow. setExpanded
 * switches the arrow image, background and title color between the open and closed looks.
 * setFilterText sets the label.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

/**
 * 说明：通用筛选tab
 */
public class CommonFilterTab extends LinearLayout {
    private TextView titleView;
    private ImageView arrowView;

    public CommonFilterTab(Context context) {
        this(context, null);
    }

    /**
     * Children are added in call order, so the title comes first and the arrow sits to its right.
     */
    public CommonFilterTab(Context context, AttributeSet attrs) {
        super(context, attrs);

        //布局相关
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        //标题
        initTitle(context);

        //箭头
        initArrow(context);
    }

    private void initArrow(Context context) {
        arrowView = new ImageView(context);
        // The arrow is 11dp by 8dp, with an 8dp left margin as the gap after the title.
        LayoutParams imageLayoutParams = new LayoutParams(
                DisplayUtil.dpToPx(11f, getResources()),
                DisplayUtil.dpToPx(8f, getResources()));
        imageLayoutParams.setMargins(DisplayUtil.dpToPx(8f, getResources()), 0, 0, 0);
        arrowView.setLayoutParams(imageLayoutParams);
        arrowView.setImageResource(R.drawable.assignment_down);

        addView(arrowView);
    }

    private void initTitle(Context context) {
        titleView = new TextView(context);
        titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView.setTextColor(getResources().getColor(R.color.main_txt_color));
        // The dimension is already converted to pixels, so the size is set in COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(R.dimen.main_txt_size));

        addView(titleView);
    }

    public void setExpanded(boolean expand) {
        // Collapsing restores the arrow and title color set at construction and also sets a white
        // background, which the constructor does not set.
        if (expand) {
            arrowView.setImageResource(R.drawable.arrow_up_blue);
            setBackgroundColor(getResources().getColor(R.color.background_fill));
            titleView.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            arrowView.setImageResource(R.drawable.assignment_down);
            setBackgroundColor(getResources().getColor(R.color.white));
            titleView.setTextColor(getResources().getColor(R.color.main_txt_color));
        }
    }

    public void setFilterText(String text) {
        titleView.setText(text);
    }
}
