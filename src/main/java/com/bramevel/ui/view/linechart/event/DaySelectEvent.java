package com.bramevel.ui.view.linechart.event;

/** Posted when a day is picked on the evaluation line chart. */
public class DaySelectEvent {
    private final int xIndex;

    public DaySelectEvent(int xIndex) {
        this.xIndex = xIndex;
    }

    public int getXIndex() {
        return xIndex;
    }
}
