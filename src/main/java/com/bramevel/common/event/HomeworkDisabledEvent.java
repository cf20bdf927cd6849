package com.bramevel.common.event;

public class HomeworkDisabledEvent {
    private long id;

    public HomeworkDisabledEvent(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
