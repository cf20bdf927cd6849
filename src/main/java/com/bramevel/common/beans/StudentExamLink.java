/*
 * Pairs a student exam id with a classroom id; both stay 0 until set, and the class holds no
 * logic.
 */
package com.bramevel.common.beans;

/**
 * 学生作業Id与课室Id的连接
 *
 */
public class StudentExamLink {
    private int ClassRoomId;
    private int StudentExamId;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public int getStudentExamId() {
        return StudentExamId;
    }

    public void setClassRoomId(int classRoomId) {
        ClassRoomId = classRoomId;
    }

    public void setStudentExamId(int studentExamId) {
        StudentExamId = studentExamId;
    }
}
