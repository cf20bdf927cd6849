package com.bramevel.common.event;

public class ExamSubmitEvent {
    private boolean success;

    public ExamSubmitEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
