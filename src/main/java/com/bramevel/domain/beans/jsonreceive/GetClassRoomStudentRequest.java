/*
 * Extends ApiResult with a single Value list of ClassRoomStudentInfoForTeacher entries, exposed
 * through a plain getter and setter.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class GetClassRoomStudentRequest extends ApiResult {
    private List<ClassRoomStudentInfoForTeacher> Value;

    public List<ClassRoomStudentInfoForTeacher> getValue() {
        return Value;
    }

    public void setValue(List<ClassRoomStudentInfoForTeacher> value) {
        Value = value;
    }
}
