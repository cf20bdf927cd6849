/*
 * Adds a list of ClassRoomTeacherModel entries to ApiResult. The field is named
 * ClassRoomSchoolPersonModel although its elements are teacher models, and it stays null until
 * set.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ClassRoomResultModel extends ApiResult {


    private List<ClassRoomTeacherModel> ClassRoomSchoolPersonModel;

    public List<ClassRoomTeacherModel> getClassRoomSchoolPersonModel() {
        return ClassRoomSchoolPersonModel;
    }

    public void setClassRoomSchoolPersonModel(
            List<ClassRoomTeacherModel> ClassRoomSchoolPersonModel) {
        this.ClassRoomSchoolPersonModel = ClassRoomSchoolPersonModel;
    }

}
