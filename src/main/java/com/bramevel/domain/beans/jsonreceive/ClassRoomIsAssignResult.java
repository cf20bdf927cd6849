/*
 * Adds a list of per-classroom assignment flags to ApiResult; the list is null until it is set.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ClassRoomIsAssignResult extends ApiResult {


    private List<ClassRoomIsAssignView> ClassRoomList;

    public List<ClassRoomIsAssignView> getClassRoomList() {
        return ClassRoomList;
    }

    public void setClassRoomList(List<ClassRoomIsAssignView> ClassRoomList) {
        this.ClassRoomList = ClassRoomList;
    }
}
