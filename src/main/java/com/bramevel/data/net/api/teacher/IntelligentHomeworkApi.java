/*
 * Declares five calls for intelligent homework and custom groups, which
 * IntelligentHomeworkApiProxy implements as one HttpClientRetro request each.
 */
package com.bramevel.data.net.api.teacher;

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

/**
 * Calls for intelligent homework and custom groups. Each method takes the LoadingView for the
 * request and returns a Flowable of the parsed result.
 */
public interface IntelligentHomeworkApi {
    Flowable<ApiResult> createIntelligentHomework(LoadingView loadingView, IntelligentHomeworkRequest intelligentHomeworkRequest);

    Flowable<ApiResult> deleteCustomGroup(LoadingView loadingView, CustomGroupRequest customGroupRequest);

    /**
     * Returns a single MeritInfoResult, while getCustomGroups takes the same ClassCourseRequest
     * and emits a List.
     */
    Flowable<MeritInfoResult> getCourseMeritGroup(LoadingView loadingView, ClassCourseRequest classCourseRequest);

    Flowable<List<CustomGroup>> getCustomGroups(LoadingView loadingView, ClassCourseRequest classCourseRequest);

    /**
     * Saving uses SaveCustomGroupRequest while deleting uses CustomGroupRequest, so the two calls
     * take different body types.
     */
    Flowable<ApiResult> saveCustomGroup(LoadingView loadingView, SaveCustomGroupRequest saveCustomGroupRequest);
}
