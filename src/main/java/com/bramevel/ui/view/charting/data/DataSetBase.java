/*
 * Keeps one set's entries, label, colour list and visible flag. The minimum and maximum of the
 * entry values are computed when the set is built. getColor(index) cycles through the colours.
 */
package com.bramevel.ui.view.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** Entries of one data set, with their label, colours and value range. */
public class DataSetBase {
    protected ArrayList<ChartEntry> yVals;
    protected String label;
    protected List<Integer> colors = new ArrayList<>();
    protected float yMax;
    protected float yMin;
    private boolean visible = true;

    public DataSetBase(ArrayList<ChartEntry> yVals, String label) {
        // Null becomes an empty list.
        this.yVals = yVals == null ? new ArrayList<ChartEntry>() : yVals;
        this.label = label;
        // Starts with one default colour, so getColor and the modulo in getColor(int) have an
        // element to read.
        colors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    protected void calcMinMax() {
        // An empty set reports 0..0. ChartData folds this into its overall range, so sets of
        // 10..20 and an empty one give 0..20.
        if (yVals.isEmpty()) {
            yMin = yMax = 0;
            return;
        }
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (ChartEntry e : yVals) {
            yMin = Math.min(yMin, e.getVal());
            yMax = Math.max(yMax, e.getVal());
        }
    }

    public ArrayList<ChartEntry> getYVals() {
        return yVals;
    }

    public int getEntryCount() {
        return yVals.size();
    }

    /** The entry at x index, or null. */
    public ChartEntry getEntryForXIndex(int xIndex) {
        // Linear scan that returns the first match, so with duplicate x indexes the earliest entry
        // wins.
        for (ChartEntry e : yVals) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }

    public float getYMax() {
        return yMax;
    }

    public float getYMin() {
        return yMin;
    }

    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public int getColor() {
        return colors.get(0);
    }

    public int getColor(int index) {
        // Wraps the index: with three colours, index 4 gives the colour at position 1.
        return colors.get(index % colors.size());
    }

    public void setColor(int color) {
        // A new list is made, so a list obtained earlier from getColors keeps its old contents.
        colors = new ArrayList<>();
        colors.add(color);
    }

    public boolean isVisible() {
        return visible;
    }
}
