package com.bramevel.ui.view.charting.data;

/**
 * A scored point on a line chart: its y value, its x offset within its day, the day's date and the
 * grade name shown in the marker; segmentIndex is the entry it was drawn for.
 */
public class ChartHighlight {
    public float yValue;
    public float xValue;
    public int segmentIndex;
    public String date;
    public String meritName;
}
