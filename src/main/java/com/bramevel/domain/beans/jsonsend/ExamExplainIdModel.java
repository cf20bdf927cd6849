/*
 * Pairs an exam explain id with a teacher exam id; both are ints that stay 0 until their setters
 * run, and neither setter checks its value.
 */
package com.bramevel.domain.beans.jsonsend;

public class ExamExplainIdModel extends BaseSend {

    private int ExamExplainId;
    private int TeacherExamId;

    public int getExamExplainId() {
        return ExamExplainId;
    }

    public int getTeacherExamId() {
        return TeacherExamId;
    }

    public void setExamExplainId(int ExamExplainId) {
        this.ExamExplainId = ExamExplainId;
    }

    public void setTeacherExamId(int TeacherExamId) {
        this.TeacherExamId = TeacherExamId;
    }
}
