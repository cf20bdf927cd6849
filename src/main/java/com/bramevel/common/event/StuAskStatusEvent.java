/*
 * Pairs an ask-status flag with a question id, both set by the constructor and replaceable through
 * setters; the flag comes first, as in (true, 5).
 */
package com.bramevel.common.event;

public class StuAskStatusEvent {
    private boolean askStatus;
    private int questionId;

    public StuAskStatusEvent(boolean askStatus, int questionId) {
        this.askStatus = askStatus;
        this.questionId = questionId;
    }

    public int getQuestionId() {
        return this.questionId;
    }

    public boolean isAskStatus() {
        return this.askStatus;
    }

    public void setAskStatus(boolean askStatus) {
        this.askStatus = askStatus;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }
}
