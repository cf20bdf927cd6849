/*
 * Selects results for a teacher exam and an exam virtual set, filtered by ExamStatus.
 */
package com.bramevel.domain.beans.jsonsend;

public class ExamResultRequestModel extends BaseSend {
    public static final int ALL = 0, NOT_SUBMITTED = 1, SUBMITTED = 2;
    private int ExamVirtualSetId;
    /**
     * Defaults to 0, so an unset status equals ALL; any other int is stored without being checked
     * against NOT_SUBMITTED or SUBMITTED.
     */
    private int ExamStatus;

    private int TeacherExamId;

    public ExamResultRequestModel() {
    }

    public int getExamVirtualSetId() {
        return ExamVirtualSetId;
    }

    public void setExamVirtualSetId(int examVirtualSetId) {
        ExamVirtualSetId = examVirtualSetId;
    }

    public int getExamStatus() {
        return ExamStatus;
    }

    public void setExamStatus(int examStatus) {
        ExamStatus = examStatus;
    }

    public int getTeacherExamId() {
        return this.TeacherExamId;
    }

    public void setTeacherExamId(int teacherExamId) {
        this.TeacherExamId = teacherExamId;
    }
}
