/*
 * Carries one ClassRoomTeacherModel, passed to the constructor and exposed by a getter and setter.
 * The reference is stored as given, so a change one holder makes to the model is seen by every
 * other holder.
 */
package com.bramevel.common.event;

import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;

public class RankingClassChangeEvent {
    private ClassRoomTeacherModel classRoomTeacherModel;

    public RankingClassChangeEvent(ClassRoomTeacherModel classRoomTeacherModel) {
        this.classRoomTeacherModel = classRoomTeacherModel;
    }

    public ClassRoomTeacherModel getClassRoomTeacherModel() {
        return this.classRoomTeacherModel;
    }

    public void setClassRoomTeacherModel(ClassRoomTeacherModel classRoomTeacherModel) {
        this.classRoomTeacherModel = classRoomTeacherModel;
    }
}
