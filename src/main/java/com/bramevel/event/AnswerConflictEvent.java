/*
 * Posted by QuestionAnswerCache when the answer-save call returns result type 98; it carries the
 * question ID and the raw server response.
 */
package com.bramevel.event;

public class AnswerConflictEvent {

    private int questionId;
    private String response;

    public AnswerConflictEvent(int questionId, String response) {
        this.questionId = questionId;
        this.response = response;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getResponse() {
        return response;
    }
}
