package com.bramevel.common.event;

public class WrongQuestionRemoveEvent {
    private int position;

    public WrongQuestionRemoveEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
