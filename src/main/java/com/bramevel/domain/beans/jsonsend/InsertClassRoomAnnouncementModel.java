/*
 * Carries announcement text and a classroom id on top of BaseSend. Both fields are public, so they
 * can be set directly or through the setters, with no length or null check.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * <p/>
 * 发布公告
 */
public class InsertClassRoomAnnouncementModel extends BaseSend {

    public String Announcement;
    public int ClassRoomId;

    public String getAnnouncement() {
        return Announcement;
    }

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public void setAnnouncement(String announcement) {
        Announcement = announcement;
    }

    public void setClassRoomId(int classRoomId) {
        ClassRoomId = classRoomId;
    }

}
