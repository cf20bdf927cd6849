package com.bramevel.data.net.api.teacher;

import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.CustomGroup;
import com.bramevel.domain.beans.jsonreceive.MeritInfoResult;
import com.bramevel.domain.beans.jsonsend.ClassCourseRequest;
import com.bramevel.domain.beans.jsonsend.CustomGroupRequest;
import com.bramevel.domain.beans.jsonsend.IntelligentHomeworkRequest;
import com.bramevel.domain.beans.jsonsend.SaveCustomGroupRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.f_2;

import java.util.List;

/**
 * Calls for intelligent homework and custom groups. Each method takes the LoadingView for the
 * request and returns an f_2 of the parsed result.
 */
public interface IntelligentHomeworkApi {
    f_2<ApiResult> createIntelligentHomework(LoadingView loadingView, IntelligentHomeworkRequest intelligentHomeworkRequest);

    f_2<ApiResult> deleteCustomGroup(LoadingView loadingView, CustomGroupRequest customGroupRequest);

    f_2<MeritInfoResult> getCourseMeritGroup(LoadingView loadingView, ClassCourseRequest classCourseRequest);

    f_2<List<CustomGroup>> getCustomGroups(LoadingView loadingView, ClassCourseRequest classCourseRequest);

    f_2<ApiResult> saveCustomGroup(LoadingView loadingView, SaveCustomGroupRequest saveCustomGroupRequest);
}
