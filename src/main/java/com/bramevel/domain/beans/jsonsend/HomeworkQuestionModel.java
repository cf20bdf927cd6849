/*
 * Holds a classroom id, course id, exam type, offline flag, student exam id and teacher exam id
 * for a request built on BaseWithOther.
 */
package com.bramevel.domain.beans.jsonsend;

public class HomeworkQuestionModel extends BaseWithOther {
    /**
     * HOMEWORK, TEST and EXERCISE match ExamTypeId codes 1 to 3, and EVULATION adds 4.
     * setExamTypeId stores these or any other value unchecked.
     */
    public static final int HOMEWORK = 1;
    public static final int TEST = 2;
    public static final int EXERCISE = 3;
    public static final int EVULATION = 4;
    /**
     * ClassRoomId, CourseId and StudentExamId are public and can be written directly; the other
     * fields are reached only through their setters.
     */
    public int ClassRoomId;
    public int CourseId;

    /**
     * 考试类型(1-作业;2-考试;3-练习;)
     */
    private int ExamTypeId;

    /**
     * 是否脱机考试(1：是0：否)
     */
    private int IsOffline;
    /**
     * StudentExamId is a long, while TeacherExamId is an int.
     */
    public long StudentExamId;
    private int TeacherExamId;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public int getCourseId() {
        return CourseId;
    }

    public int getExamTypeId() {
        return ExamTypeId;
    }

    public int getIsOffline() {
        return IsOffline;
    }

    public long getStudentExamId() {
        return StudentExamId;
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

    public void setExamTypeId(int examTypeId) {
        ExamTypeId = examTypeId;
    }

    public void setIsOffline(int isOffline) {
        IsOffline = isOffline;
    }

    public void setStudentExamId(long studentExamId) {
        StudentExamId = studentExamId;
    }

    public void setTeacherExamId(int teacherExamId) {
        TeacherExamId = teacherExamId;
    }

}
