/*
 * Reports the favourite state of one question id.
 */
package com.bramevel.common.event.course;

public class FavorEvent {
    /**
     * Both fields are public and also have accessors, so receivers can read or change them either
     * way.
     */
    public boolean isFavor;
    public int questionId;

    public FavorEvent(boolean isFavor, int questionId) {
        this.isFavor = isFavor;
        this.questionId = questionId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public boolean isFavor() {
        return isFavor;
    }

    public void setIsFavor(boolean isFavor) {
        this.isFavor = isFavor;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }
}
