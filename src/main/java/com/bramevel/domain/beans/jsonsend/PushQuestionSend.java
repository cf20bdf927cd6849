/*
 * Carries one question id on top of BaseSend; it is 0 until set.
 */
package com.bramevel.domain.beans.jsonsend;

public class PushQuestionSend extends BaseSend
{
 private int QuestionId;

    public int getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

}
