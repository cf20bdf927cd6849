package com.bramevel.ui.view.charting.pie;

/** One slice of a pie: its value, its share of the whole (set by the chart), colour and score. */
public class PieEntry {
    public float value;
    public float share;
    public int color;
    public float score;

    public PieEntry(float value, float score, int color) {
        this.value = value;
        this.score = score;
        this.color = color;
    }
}
