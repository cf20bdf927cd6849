/*
 * Event wrapping a ClassRoomTeacherModel; the no-argument constructor leaves the model null until
 * setModel is called, so receivers of that form must expect null.
 */
package com.bramevel.common.event;

import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;

/**
 * 班级状态变化时的消息  模拟换成使用
 */
public class ChangeClassStateEvent {

    private ClassRoomTeacherModel model;

    public ChangeClassStateEvent(){}

    public ChangeClassStateEvent(ClassRoomTeacherModel model){
        this.model = model;
    }

    public ClassRoomTeacherModel getModel() {
        return model;
    }

    public void setModel(ClassRoomTeacherModel model) {
        this.model = model;
    }
}
