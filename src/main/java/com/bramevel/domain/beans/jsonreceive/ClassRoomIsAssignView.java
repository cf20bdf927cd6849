/*
 * Pairs a classroom id with a boolean flag. The getter is named getIsAssign rather than isAssign,
 * and the flag is false until it is set.
 */
package com.bramevel.domain.beans.jsonreceive;

public class ClassRoomIsAssignView {

    private int ClassRoomId;
    private boolean IsAssign;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public boolean getIsAssign() {
        return IsAssign;
    }

    public void setClassRoomId(int ClassRoomId) {
        this.ClassRoomId = ClassRoomId;
    }

    public void setIsAssign(boolean IsAssign) {
        this.IsAssign = IsAssign;
    }
}
