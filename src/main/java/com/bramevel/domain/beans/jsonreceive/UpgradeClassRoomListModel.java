/*
 * Carries two lists of ClassRoomTeacherModel on top of the fields inherited from ApiResult: one
 * under GraduateClassRoom and one under UpgradeClassRoom. Each list stays null until it is set,
 * and nothing here checks the lists or moves entries between them.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class UpgradeClassRoomListModel extends ApiResult {

    private List<ClassRoomTeacherModel> GraduateClassRoom;
    private List<ClassRoomTeacherModel> UpgradeClassRoom;

    public List<ClassRoomTeacherModel> getGraduateClassRoom() {
        return GraduateClassRoom;
    }

    public List<ClassRoomTeacherModel> getUpgradeClassRoom() {
        return UpgradeClassRoom;
    }

    public void setGraduateClassRoom(List<ClassRoomTeacherModel> GraduateClassRoom) {
        this.GraduateClassRoom = GraduateClassRoom;
    }

    public void setUpgradeClassRoom(List<ClassRoomTeacherModel> UpgradeClassRoom) {
        this.UpgradeClassRoom = UpgradeClassRoom;
    }
}
