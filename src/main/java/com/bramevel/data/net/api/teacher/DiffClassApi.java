package com.bramevel.data.net.api.teacher;

import com.bramevel.common.beans.jsonreceive.TeacherCourseModel;
import com.bramevel.common.beans.jsonsend.ClassroomUserRequest;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.ClassRoomCourseModel;
import com.bramevel.host.LoadingView;

import io.reactivex.f_2;

/**
 * Both calls take the loading view first, and the caller supplies the request body.
 */
public interface DiffClassApi {

    f_2<TeacherCourseModel> getClassTchCourse(LoadingView loadingView, ClassroomUserRequest classroomUserRequest);

    /**
     * Sends the chosen class and course as the new default class.
     */
    f_2<ApiResult> setDefClass(LoadingView loadingView, ClassRoomCourseModel defClass);

}
