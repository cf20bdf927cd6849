/*
 * Adds drawing settings for one line, its circles, its highlight and its fill to the base entry
 * set. Sizes passed to the setters are turned from dp into pixels using the system display
 * density. The defaults are stored as they are. Renderers read everything back through the
 * getters.
 */
package com.bramevel.ui.view.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

/** The entries of one line, with how the line, its circles and its fill are drawn. */
public class LineDataSet extends DataSetBase {
    /**
     * Starts with one colour, which getCircleColor cycles through.
     */
    private List<Integer> circleColors = new ArrayList<>();
    private int circleHoleColor = Color.WHITE;
    private boolean drawCircleHole = true;
    /**
     * The default is stored as is, while setCircleSize stores a pixel value.
     */
    private float circleSize = 4f;
    private float lineWidth = 1f;
    /**
     * Used as a fixed 0.2, since this class has no setter for it.
     */
    private float cubicIntensity = 0.2f;
    private int highLightColor = Color.rgb(255, 187, 115);
    /**
     * Stays 0 until setHighlightSize is called.
     */
    private int highlightSize;
    private int fillColor = Color.rgb(140, 234, 255);
    /**
     * 85 out of 255 makes the fill one third opaque.
     */
    private int fillAlpha = 85;
    /**
     * Null until set elsewhere, which means a solid line.
     */
    private DashPathEffect dashPathEffect;
    private boolean drawCircles = true;
    /**
     * Cubic curves and fill are off by default.
     */
    private boolean drawCubic;
    private boolean drawFilled;

    public LineDataSet(ArrayList<ChartEntry> yVals, String label) {
        super(yVals, label);
        circleColors.add(Color.rgb(140, 234, 255));
    }

    public int getCircleColor(int index) {
        // Wraps the index over the list. With a single colour, every index gives that colour.
        return circleColors.get(index % circleColors.size());
    }

    public void setCircleColor(int color) {
        // A new list is made, so any list held from before is left untouched.
        circleColors = new ArrayList<>();
        circleColors.add(color);
    }

    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    public void setCircleHoleColor(int color) {
        circleHoleColor = color;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public float getCircleSize() {
        return circleSize;
    }

    /** Circle radius in dp. */
    public void setCircleSize(float size) {
        // 3 dp at density 2 is stored as 6 px. The density comes from the system resources, not
        // from a view's context.
        circleSize = size * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        // Uses the same dp-to-pixel conversion: width 1.5 at density 2 is stored as 3 px.
        lineWidth = width * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    public float getCubicIntensity() {
        return cubicIntensity;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighlightSize() {
        return highlightSize;
    }

    public void setHighlightSize(int size) {
        highlightSize = size;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public boolean isDrawCubicEnabled() {
        return drawCubic;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }
}
