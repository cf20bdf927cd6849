/*
 * A response that carries a list of ClassRoomCourseDataModel courses on top of ApiResult.
 * CourseList is public, so it can also be read or assigned without the accessors.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.domain.beans.jsonreceive.ApiResult;

import java.util.List;

public class CourseResultModel extends ApiResult {
    public List<ClassRoomCourseDataModel> CourseList;

    public List<ClassRoomCourseDataModel> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<ClassRoomCourseDataModel> courseList) {
        CourseList = courseList;
    }
}
