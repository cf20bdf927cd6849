/*
 * Wraps one ClassRoomTeacherModel as Value on top of ApiResult, and Value stays null until set.
 */
package com.bramevel.domain.beans.jsonreceive;

public class CreateClassResultModel extends ApiResult {
    private ClassRoomTeacherModel Value;

    public ClassRoomTeacherModel getValue() {
        return Value;
    }

    public void setValue(ClassRoomTeacherModel Value) {
        this.Value = Value;
    }
}
