/*
 * Extends ApiResult with UserCourses, a list of GetTeacherCourseModel id-name pairs, each of which
 * can be parceled on its own.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class GetTeacherResultModel extends ApiResult {
    private List<GetTeacherCourseModel> UserCourses;

    public List<GetTeacherCourseModel> getUserCourses() {
        return UserCourses;
    }

    public void setUserCourses(List<GetTeacherCourseModel> userCourses) {
        UserCourses = userCourses;
    }
}
