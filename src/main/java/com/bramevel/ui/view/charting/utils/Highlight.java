package com.bramevel.ui.view.charting.utils;

import com.bramevel.ui.view.charting.data.ChartHighlight;

/** A selected point: its data set and x index, and the scored point picked on that day. */
public class Highlight {
    private final int dataSetIndex;
    private final int xIndex;
    private final float xPosition;
    private final ChartHighlight chartHighlight;

    public Highlight(int xIndex, int dataSetIndex, float xPosition, ChartHighlight chartHighlight) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
        this.xPosition = xPosition;
        this.chartHighlight = chartHighlight;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public int getXIndex() {
        return xIndex;
    }

    /** The x in value space: the x index plus the point's offset within its day. */
    public float getXPosition() {
        return xPosition;
    }

    public ChartHighlight getChartHighlight() {
        return chartHighlight;
    }
}
