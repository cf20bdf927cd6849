/*
 * Pairs a question id with a collect flag, which default to -1 and false until the setters run;
 * setCollect pairs with getIsCollect.
 */
package com.bramevel.common.event;

public class QuestionCollectEvent {
    private boolean isCollect = false;
    private int questionId = -1;

    public boolean getIsCollect() {
        return this.isCollect;
    }

    public int getQuestionId() {
        return this.questionId;
    }

    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }
}
