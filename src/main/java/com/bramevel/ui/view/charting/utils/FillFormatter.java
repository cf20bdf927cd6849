package com.bramevel.ui.view.charting.utils;

import com.bramevel.ui.view.charting.data.ChartData;
import com.bramevel.ui.view.charting.data.LineDataSet;

/** Tells down to which y value the area under a line is filled. */
public interface FillFormatter {
    float getFillLinePosition(LineDataSet dataSet, ChartData data, float chartMaxY, float chartMinY);
}
