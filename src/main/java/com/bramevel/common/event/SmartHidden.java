package com.bramevel.common.event;

public class SmartHidden {
    private boolean show;

    public SmartHidden(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
