/*
 * Pairs a classroom id with an exam record id. Both are ints that default to 0 and are stored
 * unchecked.
 */
package com.bramevel.domain.beans.jsonsend;

public class ReadInfoRequest extends BaseSend
{
    private int ClassRoomId;
    private int ExamRecordId;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public int getExamRecordId() {
        return ExamRecordId;
    }

    public void setClassRoomId(int classRoomId) {
        this.ClassRoomId = classRoomId;
    }

    public void setExamRecordId(int examRecordId) {
        this.ExamRecordId = examRecordId;
    }
}
