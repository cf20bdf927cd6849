package com.bramevel.ui.view.charting.data;

/** One value of a chart, at an x index. */
public class ChartEntry {
    private final float val;
    private final int xIndex;

    public ChartEntry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }

    public int getX() {
        return xIndex;
    }
}
