/*
 * Request bean identifying an exam by student exam id, teacher exam id and class room id, plus an
 * IsOffline value held as an int, on top of BaseSend's fields.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class GetExamInfoModel extends BaseSend {
    /**
     * An int rather than a boolean; nothing here limits its values, and it is 0 until set.
     */
    private int IsOffline;
    private int StudentExamId;
    private int TeacherExamId;
    private int ClassRoomId;// 班级ID

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public void setClassRoomId(int classRoomId) {
        ClassRoomId = classRoomId;
    }

    public int getIsOffline() {
        return this.IsOffline;
    }

    public int getStudentExamId() {
        return this.StudentExamId;
    }

    public int getTeacherExamId() {
        return this.TeacherExamId;
    }

    public void setIsOffline(int IsOffline) {
        this.IsOffline = IsOffline;
    }

    public void setStudentExamId(int StudentExamId) {
        this.StudentExamId = StudentExamId;
    }

    public void setTeacherExamId(int TeacherExamId) {
        this.TeacherExamId = TeacherExamId;
    }
}
