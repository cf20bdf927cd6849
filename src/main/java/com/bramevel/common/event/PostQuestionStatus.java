/*
 * Records a question number with collect and support flags, all set by the constructor.
 * nowQuestionType is not a constructor argument, so it stays 0 until setNowQuestionType is called.
 */
package com.bramevel.common.event;

public class PostQuestionStatus {
    private boolean isColect;
    private boolean isSupport;
    /**
     * Plain int with no range checked by this class.
     */
    private int nowQuestion;
    private int nowQuestionType;

    public PostQuestionStatus(int nowQuestion, boolean isColect, boolean isSupport) {
        this.nowQuestion = nowQuestion;
        this.isColect = isColect;
        this.isSupport = isSupport;
    }

    public boolean getIsColect() {
        return this.isColect;
    }

    public boolean getIsSupport() {
        return this.isSupport;
    }

    public int getNowQuestion() {
        return this.nowQuestion;
    }

    public int getNowQuestionType() {
        return this.nowQuestionType;
    }

    /**
     * The setters drop the "Is" in their names while the getters keep it, so setColect pairs with
     * getIsColect and setSupport with getIsSupport.
     */
    public void setColect(boolean isColect) {
        this.isColect = isColect;
    }

    public void setNowQuestion(int nowQuestion) {
        this.nowQuestion = nowQuestion;
    }

    public void setNowQuestionType(int nowQuestionType) {
        this.nowQuestionType = nowQuestionType;
    }

    public void setSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }
}
