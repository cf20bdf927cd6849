/*
 * Request body extending BaseSend with one public int ClassRoomId, which can be set directly or
 * through setClassRoomId.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class ClassroomUserRequest extends BaseSend {
    public int ClassRoomId;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public void setClassRoomId(int classRoomId) {
        this.ClassRoomId = classRoomId;
    }
}
