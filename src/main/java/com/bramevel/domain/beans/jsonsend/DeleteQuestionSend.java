/*
 * Carries the question id as a String, not as an int as ExportQuestion does; it is null until set.
 */
package com.bramevel.domain.beans.jsonsend;

public class DeleteQuestionSend extends BaseSend {
    private String QuestionId;

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }
}
