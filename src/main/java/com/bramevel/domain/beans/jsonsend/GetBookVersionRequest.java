/*
 * Carries one class-room id for a book version request; it is 0 until set.
 */
package com.bramevel.domain.beans.jsonsend;

public class GetBookVersionRequest extends BaseSend {

    private int ClassRoomId;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public void setClassRoomId(int ClassRoomId) {
        this.ClassRoomId = ClassRoomId;
    }
}
