/*
 * Names a classroom by id and the id of the user to remove from it. Both are ints, 0 until set.
 */
package com.bramevel.domain.beans.jsonsend;

public class RemoveUser extends BaseSend
{
    private int ClassRoomId;
    private int RemovedUserId;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public int getRemovedUserId() {
        return RemovedUserId;
    }

    public void setClassRoomId(int classRoomId) {
        ClassRoomId = classRoomId;
    }

    public void setRemovedUserId(int removedUserId) {
        RemovedUserId = removedUserId;
    }
}
