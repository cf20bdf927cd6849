package com.bramevel.common.event;

public class MultplyAskEvent {
    private int questionId;

    public MultplyAskEvent(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionId() {
        return questionId;
    }
}
