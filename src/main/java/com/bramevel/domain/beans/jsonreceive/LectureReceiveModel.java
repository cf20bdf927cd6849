/*
 * Adds an exam id, an offline flag and a question count to everything inherited from
 * ReviewReceiveModel, with plain accessors and no checks.
 */
package com.bramevel.domain.beans.jsonreceive;

public class LectureReceiveModel extends ReviewReceiveModel {
    private int ExamId;
    /**
     * Stored as an int rather than a boolean, so callers decide which values mean offline; the
     * class does no mapping.
     */
    private int IsOffline;
    private int QuestionNumber;

    public int getExamId() {
        return ExamId;
    }

    public int getIsOffline() {
        return IsOffline;
    }

    public int getQuestionNumber() {
        return QuestionNumber;
    }

    public void setExamId(int ExamId) {
        this.ExamId = ExamId;
    }

    public void setIsOffline(int IsOffline) {
        this.IsOffline = IsOffline;
    }

    public void setQuestionNumber(int QuestionNumber) {
        this.QuestionNumber = QuestionNumber;
    }
}
