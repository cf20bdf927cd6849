/*
 * Identifies a homework by its long id, together with a classroom id and name. This is a plain
 * holder with no logic, so unset fields stay 0 or null.
 */
package com.bramevel.common.beans;

public class HomeWorkLink {

    private long HomeWorkId;
    private int ClassRoomId;
    private String ClassRoomName;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public String getClassRoomName() {
        return ClassRoomName;
    }

    public long getHomeWorkId() {
        return HomeWorkId;
    }

    public void setClassRoomId(int classRoomId) {
        ClassRoomId = classRoomId;
    }

    public void setClassRoomName(String classRoomName) {
        ClassRoomName = classRoomName;
    }

    public void setHomeWorkId(long homeWorkId) {
        HomeWorkId = homeWorkId;
    }
}
