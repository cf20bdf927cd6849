/*
 * Implements IntelligentHomeworkApi by sending each request body to its endpoint from API through
 * the HttpClientRetro client for the LoadingView's request context. Each method passes the
 * endpoint as both the first and the fourth argument, with null, 0 and null as the fixed values.
 * Write calls parse into ApiResult with loadHttp, the merit group uses loadHttpWithValue and the
 * group list uses loadHttpWithList.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.CustomGroup;
import com.bramevel.domain.beans.jsonreceive.MeritInfoResult;
import com.bramevel.domain.beans.jsonsend.ClassCourseRequest;
import com.bramevel.domain.beans.jsonsend.CustomGroupRequest;
import com.bramevel.domain.beans.jsonsend.IntelligentHomeworkRequest;
import com.bramevel.domain.beans.jsonsend.SaveCustomGroupRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

public final class IntelligentHomeworkApiProxy implements IntelligentHomeworkApi {
    @Override
    public Flowable<ApiResult> createIntelligentHomework(LoadingView loadingView, IntelligentHomeworkRequest intelligentHomeworkRequest) {
        String createIntelligentHomework = API.getCreateIntelligentHomework();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(createIntelligentHomework, null, intelligentHomeworkRequest, createIntelligentHomework, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> deleteCustomGroup(LoadingView loadingView, CustomGroupRequest customGroupRequest) {
        String deleteCustomGroup = API.deleteCustomGroup();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(deleteCustomGroup, null, customGroupRequest, deleteCustomGroup, ApiResult.class, loadingView, 0, null);
    }

    /**
     * Shares ClassCourseRequest with getCustomGroups but returns one MeritInfoResult through
     * loadHttpWithValue.
     */
    @Override
    public Flowable<MeritInfoResult> getCourseMeritGroup(LoadingView loadingView, ClassCourseRequest classCourseRequest) {
        String courseMeritGroup = API.getCourseMeritGroup();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(courseMeritGroup, null, classCourseRequest, courseMeritGroup, MeritInfoResult.class, loadingView, 0, null);
    }

    /**
     * Passes CustomGroup.class as the element type, so each emission is a whole List of groups; a
     * null loadingView throws before any request.
     */
    @Override
    public Flowable<List<CustomGroup>> getCustomGroups(LoadingView loadingView, ClassCourseRequest classCourseRequest) {
        String customGroups = API.getCustomGroups();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(customGroups, null, classCourseRequest, customGroups, CustomGroup.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> saveCustomGroup(LoadingView loadingView, SaveCustomGroupRequest saveCustomGroupRequest) {
        String saveCustomGroup = API.saveCustomGroup();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(saveCustomGroup, null, saveCustomGroupRequest, saveCustomGroup, ApiResult.class, loadingView, 0, null);
    }
}
