/*
 * Holds a teacher exam id, an exam type code and an array of classroom ids.
 */
package com.bramevel.domain.beans.jsonsend;

public class IsAssignExamRequestModel extends BaseSend {
    /**
     * The setter keeps the caller's array itself, so later changes to that array show up here. The
     * field is null until set.
     */
    private int[] ClassRoomList;
    private int ExamType;
    private int TeacherExamId;

    public int[] getClassRoomList() {
        return ClassRoomList;
    }

    public int getExamType() {
        return ExamType;
    }

    public int getTeacherExamId() {
        return TeacherExamId;
    }

    public void setClassRoomList(int[] classRoomList) {
        this.ClassRoomList = classRoomList;
    }

    public void setExamType(int examType) {
        this.ExamType = examType;
    }

    public void setTeacherExamId(int teacherExamId) {
        this.TeacherExamId = teacherExamId;
    }
}
