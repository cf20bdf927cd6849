/*
 * Collects a subjective answer: answer text, a list of Integer ids, a question id and a list of
 * EditData. The two-argument constructor sets only the text and ids, leaving questionId 0 and
 * editList null, and the empty constructor sets none of the four, so the setters must fill
 * whatever a receiver reads.
 */
package com.bramevel.common.event;

import com.bramevel.ui.view.richedittext.EditData;

import java.util.ArrayList;
import java.util.List;

public class SubmitSubjectiveEvent {
    /**
     * Declared as ArrayList rather than List, so setEditList accepts only an ArrayList.
     */
    private ArrayList<EditData> editList;
    private List<Integer> ids;
    private int questionId;
    private String userAnswer;

    public SubmitSubjectiveEvent() {
    }

    public SubmitSubjectiveEvent(String userAnswer, List<Integer> ids) {
        this.userAnswer = userAnswer;
        this.ids = ids;
    }

    public ArrayList<EditData> getEditList() {
        return this.editList;
    }

    public List<Integer> getIds() {
        return this.ids;
    }

    public int getQuestionId() {
        return this.questionId;
    }

    public String getUserAnswer() {
        return this.userAnswer;
    }

    public void setEditList(ArrayList<EditData> editList) {
        this.editList = editList;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}
