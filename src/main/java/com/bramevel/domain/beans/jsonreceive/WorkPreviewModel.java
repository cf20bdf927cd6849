/*
 * Holds a preview of an exam: a course short code, a description, a question count, the list of
 * QuestionModel items and a teacher-exam status. The setters and getters only store and return
 * these values.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class WorkPreviewModel {

    private String CourseShortCode;
    private String ExamDescription;
    /**
     * Stored on its own rather than taken from Questions.size(), so it can differ from the list's
     * length, or be nonzero while the list is null. Code that needs the real number of loaded
     * questions should count the list.
     */
    private int QuestionCount;
    private List<QuestionModel> Questions;
    /**
     * An int code whose values are not defined in this class.
     */
    private int TeacherExamStatus;

    public void setCourseShortCode(String CourseShortCode) {
        this.CourseShortCode = CourseShortCode;
    }

    public void setExamDescription(String ExamDescription) {
        this.ExamDescription = ExamDescription;
    }

    public void setQuestionCount(int QuestionCount) {
        this.QuestionCount = QuestionCount;
    }

    public void setQuestions(List<QuestionModel> Questions) {
        this.Questions = Questions;
    }

    public String getCourseShortCode() {
        return CourseShortCode;
    }

    public String getExamDescription() {
        return ExamDescription;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public List<QuestionModel> getQuestions() {
        return Questions;
    }

    public int getTeacherExamStatus() {
        return TeacherExamStatus;
    }

    public void setTeacherExamStatus(int teacherExamStatus) {
        TeacherExamStatus = teacherExamStatus;
    }
}
