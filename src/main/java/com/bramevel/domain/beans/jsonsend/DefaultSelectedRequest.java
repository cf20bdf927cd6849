/*
 * Carries one class-room id for the default exam class lookup; an unset id stays 0.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * 获取默认考试班级的请求参数实体类
 */
public class DefaultSelectedRequest extends BaseSend {

    private int ClassRoomId;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public void setClassRoomId(int ClassRoomId) {
        this.ClassRoomId = ClassRoomId;
    }
}
