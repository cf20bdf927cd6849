/*
 * Holds the y axis label settings and label values. computeValues fills the values evenly from min
 * to max, and getLabel turns one of them into text with the set formatter, or with the default
 * format when none is set. computeValues must run before getLabel, because entryCount stays 0
 * until then and every index would give empty text.
 */
package com.bramevel.ui.view.charting.utils;

import android.graphics.Typeface;

/** The y labels: how many, their values, and how they are written and placed. */
public class YLabels {
    public enum YLabelPosition {
        LEFT, RIGHT, BOTH_SIDED, LEFT_INSIDE, RIGHT_INSIDE
    }

    /** The label values, lowest first. */
    public float[] values = new float[0];
    public int entryCount;
    private int labelCount = 6;
    private YLabelPosition position = YLabelPosition.LEFT;
    private Typeface typeface;
    private ValueFormatter formatter;

    public YLabelPosition getPosition() {
        return position;
    }

    public void setPosition(YLabelPosition position) {
        this.position = position;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int labelCount) {
        // Clamped to at least 1 so that computeValues never divides by zero.
        this.labelCount = Math.max(1, labelCount);
    }

    public void setFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    /** Spreads labelCount + 1 values evenly from min to max. */
    public void computeValues(float min, float max) {
        entryCount = labelCount + 1;
        values = new float[entryCount];
        // Example: min 0, max 60 and labelCount 6 give a step of 10 and the seven values 0, 10,
        // ..., 60. If max is below min, the step is negative and the values descend.
        float step = (max - min) / labelCount;
        for (int i = 0; i < entryCount; i++) {
            values[i] = min + step * i;
        }
    }

    public String getLabel(int index) {
        // Indexes outside the computed values give empty text instead of throwing.
        if (index < 0 || index >= entryCount) {
            return "";
        }
        return formatter != null ? formatter.getFormattedValue(values[index]) : ValueFormatter.format(values[index]);
    }
}
