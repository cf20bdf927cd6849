/*
 * Holds the settings for drawing x labels: position (TOP by default), typeface, a text size of 10
 * dp, whether labels are drawn, and a public label spacing of 4 dp. Both dp sizes are turned into
 * pixels once, when the object is built, using the system density.
 */
package com.bramevel.ui.view.charting.utils;

import android.graphics.Typeface;

/** How the x labels are drawn. */
public class XLabels {
    public enum XLabelPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public float labelSpacing = ChartUtils.convertDpToPixel(4);
    private XLabelPosition position = XLabelPosition.TOP;
    /**
     * No setter is declared here, so getTypeface returns null unless this field is assigned.
     */
    private Typeface typeface;
    private float textSize = ChartUtils.convertDpToPixel(10);
    private boolean drawLabels = true;

    public XLabelPosition getPosition() {
        return position;
    }

    public void setPosition(XLabelPosition position) {
        this.position = position;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }
}
