package com.bramevel.common.event;

public class NewestEvent {
    private int count;

    public NewestEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
