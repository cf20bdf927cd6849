package com.bramevel.common.event;

import java.util.ArrayList;

public class PhotoEditNoteEvent {
    private String note;
    private int questionId;
    private ArrayList<Integer> ids;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public void setIds(ArrayList<Integer> ids) {
        this.ids = ids;
    }
}
