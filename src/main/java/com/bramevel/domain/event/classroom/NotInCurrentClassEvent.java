package com.bramevel.domain.event.classroom;

public class NotInCurrentClassEvent {
    private String msg;

    public NotInCurrentClassEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
