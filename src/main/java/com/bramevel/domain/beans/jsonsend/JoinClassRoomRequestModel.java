/*
 * Holds a classroom code string, a classroom id and a join type code. The setters store values
 * unchecked, so the code stays null and the ints stay 0 when left unset.
 */
package com.bramevel.domain.beans.jsonsend;

public class JoinClassRoomRequestModel  extends BaseSend
{
    private String ClassRoomCode;
    private int ClassRoomId;
    private int JoinClassRoomType;

    public String getClassRoomCode() {
        return ClassRoomCode;
    }

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public int getJoinClassRoomType() {
        return JoinClassRoomType;
    }

    public void setClassRoomCode(String classRoomCode) {
        this.ClassRoomCode = classRoomCode;
    }

    public void setClassRoomId(int classRoomId) {
        this.ClassRoomId = classRoomId;
    }

    public void setJoinClassRoomType(int joinClassRoomType) {
        this.JoinClassRoomType = joinClassRoomType;
    }
}
