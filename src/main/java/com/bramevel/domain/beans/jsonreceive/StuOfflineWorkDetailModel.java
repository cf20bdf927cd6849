/*
 * Plain data holder for one student's detail on a piece of offline work: exam name and ids,
 * date-time strings, grading and status codes, question counts and a list of StudentQuestion
 * items. Each field is reached only through its getter and setter, with no checks or computed
 * values. Until a setter runs, a field holds Java's default of 0 or null, so every value a caller
 * reads is the last one set.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.jsonreceive.StudentQuestion;

import java.util.List;

public class StuOfflineWorkDetailModel {
    private String CourseShortCode;

    /**
     * Dates and times are kept as raw strings. Nothing here parses or checks their format, so any
     * comparison or display formatting is left to whoever reads them.
     */
    private String EndDateTime;

    private String ExamName;

    private int GradingMode;

    /**
     * QuestionCount, TeacherExamQuestionCount and WrongQuestionCount are stored independently.
     * Nothing here keeps, for example, the wrong count at or below the question count, so callers
     * must not assume that relation.
     */
    private int QuestionCount;

    /**
     * Null until set. The setter keeps the caller's list reference and the getter returns that
     * same reference, so a change to the list on either side shows on the other.
     */
    private List<StudentQuestion> Questions;

    /**
     * Kept as a String, unlike the int TeacherExamId, so the two ids cannot be compared
     * numerically without converting one of them.
     */
    private String StudentExamId;

    private int StudentExamStatus;

    private String SubmitExamDateTime;

    private int TeacherExamId;

    private int TeacherExamQuestionCount;

    private int WrongQuestionCount;

    public String getCourseShortCode() {
        return CourseShortCode;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public String getExamName() {
        return ExamName;
    }

    public int getGradingMode() {
        return GradingMode;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public List<StudentQuestion> getQuestions() {
        return Questions;
    }

    public String getStudentExamId() {
        return StudentExamId;
    }

    public int getStudentExamStatus() {
        return StudentExamStatus;
    }

    public String getSubmitExamDateTime() {
        return SubmitExamDateTime;
    }

    public int getTeacherExamId() {
        return TeacherExamId;
    }

    public int getTeacherExamQuestionCount() {
        return TeacherExamQuestionCount;
    }

    public int getWrongQuestionCount() {
        return WrongQuestionCount;
    }

    public void setCourseShortCode(String courseShortCode) {
        CourseShortCode = courseShortCode;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }

    public void setGradingMode(int gradingMode) {
        GradingMode = gradingMode;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    public void setQuestions(List<StudentQuestion> questions) {
        Questions = questions;
    }

    public void setStudentExamId(String studentExamId) {
        StudentExamId = studentExamId;
    }

    public void setStudentExamStatus(int studentExamStatus) {
        StudentExamStatus = studentExamStatus;
    }

    public void setSubmitExamDateTime(String submitExamDateTime) {
        SubmitExamDateTime = submitExamDateTime;
    }

    public void setTeacherExamId(int teacherExamId) {
        TeacherExamId = teacherExamId;
    }

    public void setTeacherExamQuestionCount(int teacherExamQuestionCount) {
        TeacherExamQuestionCount = teacherExamQuestionCount;
    }

    public void setWrongQuestionCount(int wrongQuestionCount) {
        WrongQuestionCount = wrongQuestionCount;
    }
}
