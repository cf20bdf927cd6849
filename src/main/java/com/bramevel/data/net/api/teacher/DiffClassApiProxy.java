/*
 * Implements DiffClassApi by taking each call's route from API and passing the body to the shared
 * HTTP helper. The two methods differ only in route, body and the reply class they decode.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.common.beans.jsonreceive.TeacherCourseModel;
import com.bramevel.common.beans.jsonsend.ClassroomUserRequest;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.ClassRoomCourseModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public final class DiffClassApiProxy implements DiffClassApi {

    @Override
    public Flowable<TeacherCourseModel> getClassTchCourse(LoadingView loadingView, ClassroomUserRequest classroomUserRequest) {
        //路由
        String url = API.getClassRoomTeacherCourse();

        // Both methods get the helper from the loading view's request context, so a null
        // loadingView throws NullPointerException before any request.
        HttpClientRetro httpclientretro = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        return httpclientretro.loadHttp(url, null, classroomUserRequest, url, TeacherCourseModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> setDefClass(LoadingView loadingView, ClassRoomCourseModel defClass) {
        //路由
        String url = API.setDefaultClassRoomId();

        HttpClientRetro httpclientretro = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        // The call has the same shape as above, with only the route and the ApiResult reply class
        // changed.
        return httpclientretro.loadHttp(url, null, defClass, url, ApiResult.class, loadingView, 0, null);
    }
}
