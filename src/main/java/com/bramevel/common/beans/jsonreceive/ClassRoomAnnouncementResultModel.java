/*
 * Adds one announcement string to the fields inherited from ApiResult, with a plain getter and
 * setter.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.domain.beans.jsonreceive.ApiResult;

public class ClassRoomAnnouncementResultModel extends ApiResult {
    private String Announcement;

    public String getAnnouncement() {
        return Announcement;
    }

    public void setAnnouncement(String announcement) {
        Announcement = announcement;
    }
}
