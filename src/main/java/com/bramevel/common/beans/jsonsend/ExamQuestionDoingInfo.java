/*
 * Bean describing a student's work on one exam question: display and group ids, a fill-blank type
 * id, the typed answer, and lists of attachment ids and PictureInfo pictures. It does not extend
 * BaseSend, and only the answer getter shields callers from null.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.common.beans.jsonreceive.PictureInfo;

import java.util.List;

public class ExamQuestionDoingInfo {
    private List<Integer> AttachmentIds;
    private int FillBlankTypeId;
    private List<PictureInfo> Pictures;
    private int QuestionDisplayId;
    private int QuestionGroupId;
    /**
     * Can hold null; readers should go through getStudentAnswer.
     */
    private String StudentAnswer;

    /**
     * Both lists are stored and returned by reference and stay null until set.
     */
    public List<Integer> getAttachmentIds() {
        return this.AttachmentIds;
    }

    public int getFillBlankTypeId() {
        return this.FillBlankTypeId;
    }

    public List<PictureInfo> getPictures() {
        return this.Pictures;
    }

    public int getQuestionDisplayId() {
        return this.QuestionDisplayId;
    }

    public int getQuestionGroupId() {
        return this.QuestionGroupId;
    }

    public String getStudentAnswer() {
        // A missing answer comes back as an empty string, so callers can call length() or compare
        // without a null check; after setStudentAnswer(null) this still returns an empty string.
        if (this.StudentAnswer == null) {
            return "";
        }
        return this.StudentAnswer;
    }

    public void setAttachmentIds(List<Integer> AttachmentIds) {
        this.AttachmentIds = AttachmentIds;
    }

    public void setFillBlankTypeId(int FillBlankTypeId) {
        this.FillBlankTypeId = FillBlankTypeId;
    }

    public void setPictures(List<PictureInfo> Pictures) {
        this.Pictures = Pictures;
    }

    public void setQuestionDisplayId(int QuestionDisplayId) {
        this.QuestionDisplayId = QuestionDisplayId;
    }

    public void setQuestionGroupId(int QuestionGroupId) {
        this.QuestionGroupId = QuestionGroupId;
    }

    public void setStudentAnswer(String StudentAnswer) {
        this.StudentAnswer = StudentAnswer;
    }
}
