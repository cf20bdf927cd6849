/*
 * Carries a list of ClassRoomTeacherModel objects, stored as the given reference, so changes made
 * to that list elsewhere show through the getter. A null list is accepted.
 */
package com.bramevel.common.event;

import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;

import java.util.List;

public class TaskNotifyEvent {
    private List<ClassRoomTeacherModel> clsModelList;

    public TaskNotifyEvent(List<ClassRoomTeacherModel> clsModelList) {
        this.clsModelList = clsModelList;
    }

    public List<ClassRoomTeacherModel> getClsModelList() {
        return this.clsModelList;
    }

    public void setClsModelList(List<ClassRoomTeacherModel> clsModelList) {
        this.clsModelList = clsModelList;
    }
}
