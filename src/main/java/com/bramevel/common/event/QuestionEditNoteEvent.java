/*
 * Holds a question id and note text, defaulting to -1 and an empty string, so getNote returns null
 * only after setNote(null).
 */
package com.bramevel.common.event;

public class QuestionEditNoteEvent {
    private String note = "";
    private int questionId = -1;

    public String getNote() {
        return this.note;
    }

    public int getQuestionId() {
        return this.questionId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }
}
