/*
 * Declares two teacher-course calls, a read typed as GetTeacherResultModel and an update taking a
 * CourseIdModel, each returning a Flowable; PersonalCenterApiProxy implements them.
 */
package com.bramevel.data.net.api.personalcenter;

import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.GetTeacherResultModel;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.CourseIdModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

/**
 * 个人中心（教师模块）
 */
public interface PersonalCenterApi {

    Flowable<GetTeacherResultModel> getTeacherCourseList(LoadingView loadingView, BaseSend send);

    Flowable<ApiResult> updateTeacherCourse(LoadingView loadingView, CourseIdModel send);
}
