/*
 * Identifies a student exam by its long id, together with a classroom id and name. This is a plain
 * holder with no logic, so unset fields stay 0 or null.
 */
package com.bramevel.common.beans;

public class ExamLink {

    private long StudentExamId;
    private int ClassRoomId;
    private String ClassRoomName;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public String getClassRoomName() {
        return ClassRoomName;
    }

    public long getStudentExamId() {
        return StudentExamId;
    }

    public void setClassRoomId(int classRoomId) {
        ClassRoomId = classRoomId;
    }

    public void setClassRoomName(String classRoomName) {
        ClassRoomName = classRoomName;
    }

    public void setStudentExamId(long studentExamId) {
        StudentExamId = studentExamId;
    }
}
