/*
 * Holds one question's wrong flag, knowledge point names, a MicroVideo in the Lecture field, its
 * index and its URL. All accessors are plain with no checks. The list and MicroVideo references
 * are stored and returned as given, so edits made through a returned list show up in this object.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.MicroVideo;

import java.util.List;

public class SimpleQuesionModel {
    private boolean IsWrong;
    private List<String> KnowledgePointName;
    private MicroVideo Lecture;
    private int QuestionIndex;
    private String QuestionUrl;

    public List<String> getKnowledgePointName() {
        return KnowledgePointName;
    }

    public MicroVideo getLecture() {
        return Lecture;
    }

    public int getQuestionIndex() {
        return QuestionIndex;
    }

    public String getQuestionUrl() {
        return QuestionUrl;
    }

    /**
     * The getter and setter drop the Is prefix of IsWrong: isWrong reads it and setWrong writes
     * it.
     */
    public boolean isWrong() {
        return IsWrong;
    }

    public void setKnowledgePointName(List<String> knowledgePointName) {
        KnowledgePointName = knowledgePointName;
    }

    public void setLecture(MicroVideo lecture) {
        Lecture = lecture;
    }

    public void setQuestionIndex(int questionIndex) {
        QuestionIndex = questionIndex;
    }

    public void setQuestionUrl(String questionUrl) {
        QuestionUrl = questionUrl;
    }

    public void setWrong(boolean wrong) {
        IsWrong = wrong;
    }
}
