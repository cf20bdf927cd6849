package com.bramevel.common.event;

public class LoadingEvent {
    private boolean isShow;

    public LoadingEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean getIsShow() {
        return isShow;
    }
}
