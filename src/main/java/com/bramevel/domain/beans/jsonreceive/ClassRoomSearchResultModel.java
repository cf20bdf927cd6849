/*
 * Adds the list of classrooms found, typed as ClassRoomTeacherModel, to ApiResult; the list is
 * null until it is set.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ClassRoomSearchResultModel extends ApiResult {


    private List<ClassRoomTeacherModel> ClassRooms;

    public List<ClassRoomTeacherModel> getClassRooms() {
        return ClassRooms;
    }

    public void setClassRooms(List<ClassRoomTeacherModel> ClassRooms) {
        this.ClassRooms = ClassRooms;
    }
}
