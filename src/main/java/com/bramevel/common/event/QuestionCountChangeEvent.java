/*
 * Carries a student exam id with total and wrong counts, all set by the constructor and changeable
 * later. Nothing links the counts, so a wrongCount above totalCount is not rejected here.
 */
package com.bramevel.common.event;

public class QuestionCountChangeEvent {
    private int studentExamId;
    private int totalCount;
    private int wrongCount;

    /**
     * Arguments run id, total, wrong: (7, 20, 3) gives getTotalCount() 20 and getWrongCount() 3.
     */
    public QuestionCountChangeEvent(int studentExamId, int totalCount, int wrongCount) {
        this.studentExamId = studentExamId;
        this.totalCount = totalCount;
        this.wrongCount = wrongCount;
    }

    public int getStudentExamId() {
        return this.studentExamId;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public int getWrongCount() {
        return this.wrongCount;
    }

    public void setStudentExamId(int studentExamId) {
        this.studentExamId = studentExamId;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }
}
