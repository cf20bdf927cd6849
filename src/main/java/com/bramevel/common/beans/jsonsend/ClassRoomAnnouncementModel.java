/*
 * Request body extending BaseSend that adds one int field, ClassRoomId.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class ClassRoomAnnouncementModel extends BaseSend {
    private int ClassRoomId;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public void setClassRoomId(int classRoomId) {
        this.ClassRoomId = classRoomId;
    }
}
