/*
 * Holds the x labels and line data sets of a chart. The overall y range is worked out once, in the
 * constructor, as the smallest of the sets' minimums and the largest of their maximums. yMin and
 * yMax are not updated if the lists or their sets change later.
 */
package com.bramevel.ui.view.charting.data;

import java.util.ArrayList;

/** What a line chart shows: the x labels and the data sets drawn over them. */
public class ChartData {
    private final ArrayList<String> xVals;
    private final ArrayList<LineDataSet> dataSets;
    private float yMax;
    private float yMin;

    public ChartData(ArrayList<String> xVals, ArrayList<LineDataSet> dataSets) {
        // Null lists become empty ones, so the getters and counts never return or read null.
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<LineDataSet>() : dataSets;
        // Starting from the extreme floats lets the first set's range replace both values.
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (LineDataSet set : this.dataSets) {
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
        // With no sets, the loop leaves the extremes in place, so both are set to 0. An empty set
        // reports 0..0 and so pulls the range towards 0.
        if (this.dataSets.isEmpty()) {
            yMin = yMax = 0;
        }
    }

    public ArrayList<String> getXVals() {
        return xVals;
    }

    public int getXValCount() {
        return xVals.size();
    }

    public ArrayList<LineDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** The data set at index, or null. */
    public LineDataSet getDataSetByIndex(int index) {
        // An out-of-range index gives null instead of throwing.
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    /** The number of entries in all data sets. */
    public int getYValCount() {
        // Sums the entry counts of the sets. The chart's hasData checks that this is above 0.
        int count = 0;
        for (LineDataSet set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getYMax() {
        return yMax;
    }

    public float getYMin() {
        return yMin;
    }
}
