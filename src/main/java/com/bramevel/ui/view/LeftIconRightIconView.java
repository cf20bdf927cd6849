package com.bramevel.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevel.R;

/**
 * Inflates a row with an optional left image, text, an optional right image, and top and bottom
 * lines. It then styles them from the LeftRightIcon attributes. initView must run first because
 * applyAttributes reads the views it finds. When built without attributes, nothing is hidden or
 * changed and the inflated layout's defaults stay.
 */
public class LeftIconRightIconView extends LinearLayout {

    ImageView leftIcon;
    ImageView rightIcon;
    TextView contentText;
    RelativeLayout iconLayout;
    View topLine;
    View bottomLine;

    public LeftIconRightIconView(Context context) {
        super(context);
        initView(context);
        applyAttributes(context, null);
    }

    public LeftIconRightIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        applyAttributes(context, attrs);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_left_right_icon, this);
        leftIcon = (ImageView) v.findViewById(R.id.icon_left);
        rightIcon = (ImageView) v.findViewById(R.id.icon_right);
        contentText = (TextView) v.findViewById(R.id.content);
        iconLayout = (RelativeLayout) v.findViewById(R.id.icon_ll);
        topLine = v.findViewById(R.id.top_line);
        bottomLine = v.findViewById(R.id.bottom_line);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LeftRightIcon, 0, 0);
        applyLayoutAttributes(array);
        int resId = array.getResourceId(R.styleable.LeftRightIcon_lriLeftIcon, 0);
        // An unset resource id reads as 0, and the icon is then GONE so it takes no space.
        if (resId > 0) {
            leftIcon.setImageResource(resId);
        } else {
            leftIcon.setVisibility(GONE);
        }
        resId = array.getResourceId(R.styleable.LeftRightIcon_lriRightIcon, 0);
        if (resId > 0) {
            rightIcon.setImageResource(resId);
        } else {
            rightIcon.setVisibility(GONE);
        }
        contentText.setText(array.getText(R.styleable.LeftRightIcon_lriText));
        // Read as a plain integer and applied as sp, so 12 means 12sp.
        int textSize = array.getInt(R.styleable.LeftRightIcon_lriTextSize, 12);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        contentText.setTextColor(array.getColor(R.styleable.LeftRightIcon_lriTextColor, Color.parseColor("#666666")));
        // Recycled only after the last read, including the reads inside applyLayoutAttributes.
        array.recycle();
    }

    private void applyLayoutAttributes(TypedArray array) {
        // getDimension returns pixels, so the fallback 60 is 60px and not 60dp.
        iconLayout.getLayoutParams().height = (int) array.getDimension(R.styleable.LeftRightIcon_lriIconLayoutHeight, 60);
        ((RelativeLayout.LayoutParams) leftIcon.getLayoutParams()).leftMargin = (int) array.getDimension(R.styleable.LeftRightIcon_lriLeftMargin, 60);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightIcon.getLayoutParams();
        params.rightMargin = (int) array.getDimension(R.styleable.LeftRightIcon_lriRightMargin, 60);
        // The current width and height are the fallbacks, so the inflated sizes stay when these
        // attributes are absent.
        params.width = (int) array.getDimension(R.styleable.LeftRightIcon_lriRightIconWidth, params.width);
        params.height = (int) array.getDimension(R.styleable.LeftRightIcon_lriRightIconHeight, params.height);
        iconLayout.requestLayout();
        rightIcon.requestLayout();
        leftIcon.requestLayout();
        // The top line is shown only when lriShowLine is true, and its side margins are read only
        // in that case.
        if (array.getBoolean(R.styleable.LeftRightIcon_lriShowLine, false)) {
            ((LinearLayout.LayoutParams) topLine.getLayoutParams()).leftMargin = (int) array.getDimension(R.styleable.LeftRightIcon_lriLineMarginLeft, 0);
            ((LinearLayout.LayoutParams) topLine.getLayoutParams()).rightMargin = (int) array.getDimension(R.styleable.LeftRightIcon_lriLineMarginRight, 0);
            topLine.setVisibility(VISIBLE);
            topLine.requestLayout();
        } else {
            topLine.setVisibility(GONE);
        }
        // The bottom line is shown only when lriA2 is true, with lriA0 and lriA1 as its left and
        // right margins.
        if (array.getBoolean(R.styleable.LeftRightIcon_lriA2, false)) {
            ((LinearLayout.LayoutParams) bottomLine.getLayoutParams()).leftMargin = (int) array.getDimension(R.styleable.LeftRightIcon_lriA0, 0);
            ((LinearLayout.LayoutParams) bottomLine.getLayoutParams()).rightMargin = (int) array.getDimension(R.styleable.LeftRightIcon_lriA1, 0);
            bottomLine.setVisibility(VISIBLE);
            bottomLine.requestLayout();
        } else {
            bottomLine.setVisibility(GONE);
        }
    }
}
