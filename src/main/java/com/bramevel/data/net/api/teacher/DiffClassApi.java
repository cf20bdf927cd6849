/*
 * Declares two teacher calls. Each takes a loading view and a request body and returns a Flowable:
 * one reads a TeacherCourseModel for a classroom user, and the other sets a default class and
 * returns ApiResult.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.common.beans.jsonreceive.TeacherCourseModel;
import com.bramevel.common.beans.jsonsend.ClassroomUserRequest;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.ClassRoomCourseModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public interface DiffClassApi {

    Flowable<TeacherCourseModel> getClassTchCourse(LoadingView loadingView, ClassroomUserRequest classroomUserRequest);

    Flowable<ApiResult> setDefClass(LoadingView loadingView, ClassRoomCourseModel defClass);

}
