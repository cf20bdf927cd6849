/*
 * Holds the data of a finished-work notice: a course id, an exam-explain id, a teacher-exam id and
 * an exam name. All are set and read through plain setters and getters, and none of them is
 * checked.
 */
package com.bramevel.domain.beans.jsonreceive;

public class WorkDoneMessage {

    private int CourseId;
    private int ExamExplainId;
    private String ExamName;
    private int TeacherExamId;

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public void setExamExplainId(int ExamExplainId) {
        this.ExamExplainId = ExamExplainId;
    }

    public void setExamName(String ExamName) {
        this.ExamName = ExamName;
    }

    public void setTeacherExamId(int TeacherExamId) {
        this.TeacherExamId = TeacherExamId;
    }

    public int getCourseId() {
        return CourseId;
    }

    public int getExamExplainId() {
        return ExamExplainId;
    }

    public String getExamName() {
        return ExamName;
    }

    public int getTeacherExamId() {
        return TeacherExamId;
    }
}
