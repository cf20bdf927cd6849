/*
 * Stores the look of one menu button: background color, a label read from a string resource
 * through the given Context, text color and size, and layout width and height that start as
 * wrap-content and match-parent.
 */
package com.bramevel.ui.view.swipe;

import android.content.Context;
import android.view.ViewGroup;

/** One button of a swipe menu: background, label and size. */
public class SwipeMenuItem {
    private final Context context;
    /**
     * Defaults to 0, a fully transparent color.
     */
    private int backgroundColor;
    private String text;
    private int textColor;
    /**
     * 0 means unset; SwipeMenuView then keeps the TextView's own size.
     */
    private int textSize;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setText(int resId) {
        // Resolved right away, so later changes to the resources or locale do not reach this
        // label.
        text = context.getString(resId);
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Size in pixels. */
    public void setTextSize(int size) {
        textSize = size;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
