/*
 * Implements PersonalCenterApi. Each method reads its endpoint from API on every call and sends
 * the bean through loadHttp on an HttpClientRetro client for the LoadingView's request context.
 */
package com.bramevel.data.net.api.personalcenter;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.GetTeacherResultModel;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.CourseIdModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

/**
 * 个人中心（教师模块）
 */
public final class PersonalCenterApiProxy implements PersonalCenterApi {

    @Override
    public Flowable<GetTeacherResultModel> getTeacherCourseList(LoadingView loadingView, BaseSend send) {
        String teacherCourseList = API.getTeacherCourseList();
        // The read uses loadHttp, as the update below does, rather than loadHttpWithValue; only
        // the reply class differs.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttp(teacherCourseList, null, send, teacherCourseList, GetTeacherResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> updateTeacherCourse(LoadingView loadingView, CourseIdModel send) {
        String updateTeacherCourse = API.updateTeacherCourse();
        // The endpoint is passed unchanged in both the first and fourth arguments.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttp(updateTeacherCourse, null, send, updateTeacherCourse, ApiResult.class, loadingView, 0, null);
    }
}
