package com.bramevel.common.event;

public class TchEvaChangeStatusEvent {
    private int status;

    public TchEvaChangeStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
