/*
 * Request bean with two lists of class-room IDs, one for graduation and one for upgrade. The
 * setters keep the caller's list object itself, so later changes to that list show up here; unset
 * lists stay null.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class UpgradeClassRoomsRequest extends BaseSend {
    private List<Integer> GraduateClassRoomIds;
    private List<Integer> UpgradeClassRoomIds;

    public List<Integer> getGraduateClassRoomIds() {
        return GraduateClassRoomIds;
    }

    public List<Integer> getUpgradeClassRoomIds() {
        return UpgradeClassRoomIds;
    }

    public void setGraduateClassRoomIds(List<Integer> graduateClassRoomIds) {
        GraduateClassRoomIds = graduateClassRoomIds;
    }

    public void setUpgradeClassRoomIds(List<Integer> upgradeClassRoomIds) {
        UpgradeClassRoomIds = upgradeClassRoomIds;
    }
}
