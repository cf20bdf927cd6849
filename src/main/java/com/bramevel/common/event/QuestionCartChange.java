/*
 * Carries one question count set at construction; any int is accepted, including zero or
 * negatives.
 */
package com.bramevel.common.event;

public class QuestionCartChange {
    private int questionNum;

    public QuestionCartChange(int questionNum) {
        this.questionNum = questionNum;
    }

    public int getQuestionNum() {
        return this.questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }
}
