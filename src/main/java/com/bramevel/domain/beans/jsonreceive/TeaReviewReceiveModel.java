/*
 * Carries the integer identifiers that locate one item under review: classroom, course, exam type,
 * virtual set, question, student exam, student user and teacher exam, plus an exam status code.
 * Each field is an int that stays 0 until set, so a zero id cannot be told apart from one that was
 * never set.
 */
package com.bramevel.domain.beans.jsonreceive;

public class TeaReviewReceiveModel {
    private int ClassRoomId;

    private int CourseId;

    /**
     * Plain int code. This class defines no constants for it and applies no checks.
     */
    private int ExamStatus;

    private int ExamTypeId;

    private int ExamVirtualSetId;

    private int QuestionId;

    private int StudentExamId;

    private int StudentUserId;

    /**
     * TeacherExamId and StudentExamId are independent here. Nothing checks that the student exam
     * belongs to the teacher exam.
     */
    private int TeacherExamId;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public int getCourseId() {
        return CourseId;
    }

    public int getExamStatus() {
        return ExamStatus;
    }

    public int getExamTypeId() {
        return ExamTypeId;
    }

    public int getExamVirtualSetId() {
        return ExamVirtualSetId;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public int getStudentExamId() {
        return StudentExamId;
    }

    public int getStudentUserId() {
        return StudentUserId;
    }

    public int getTeacherExamId() {
        return TeacherExamId;
    }

    public void setClassRoomId(int classRoomId) {
        ClassRoomId = classRoomId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setExamStatus(int examStatus) {
        ExamStatus = examStatus;
    }

    public void setExamTypeId(int examTypeId) {
        ExamTypeId = examTypeId;
    }

    public void setExamVirtualSetId(int examVirtualSetId) {
        ExamVirtualSetId = examVirtualSetId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public void setStudentExamId(int studentExamId) {
        StudentExamId = studentExamId;
    }

    public void setStudentUserId(int studentUserId) {
        StudentUserId = studentUserId;
    }

    public void setTeacherExamId(int teacherExamId) {
        TeacherExamId = teacherExamId;
    }
}
