/*
 * Carries one teacher exam id, which can be read through the public field as well as through the
 * accessor pair.
 */
package com.bramevel.domain.beans.jsonsend;

public class ExamPaperQuestionRequestModel extends BaseSend{

    public int TeacherExamId;

    public int getTeacherExamId() {
        return TeacherExamId;
    }

    public void setTeacherExamId(int teacherExamId) {
        TeacherExamId = teacherExamId;
    }
}
