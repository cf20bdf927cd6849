/*
 * Implements each micro-video call in the same way. It reads the endpoint URL from API, gets the
 * HTTP client for loadingView's request context, and returns one of three loaders:
 * loadHttpWithList for list results, and loadHttpWithValue or loadHttp for single objects. No call
 * sends headers, and all of them end with the arguments 0 and null. Calls with an sn parameter
 * pass the URL with sn appended in the fourth slot, while the first argument stays the bare URL.
 */
package com.bramevel.data.net.api.microvideocollection;

import com.bramevel.common.beans.jsonreceive.CoreLectureResult;
import com.bramevel.common.beans.jsonreceive.HotKnowledgeTop;
import com.bramevel.common.beans.jsonreceive.HotKnowledgeTopByCourse;
import com.bramevel.common.beans.jsonreceive.LectureListResult;
import com.bramevel.common.beans.jsonreceive.LectureVideoBriefResult;
import com.bramevel.common.beans.jsonsend.CoreLectureByCoursePost;
import com.bramevel.common.beans.jsonsend.CourseOption;
import com.bramevel.common.beans.jsonsend.GetLectureListPost;
import com.bramevel.common.beans.jsonsend.GetMyLectureListPost;
import com.bramevel.common.beans.jsonsend.KnowledgeTreePost;
import com.bramevel.common.beans.jsonsend.LectureListByKnowledgePost;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.KnowledgeTreeResultModel;
import com.bramevel.domain.beans.jsonreceive.LecturePlayRecordModel;
import com.bramevel.domain.beans.jsonreceive.SchoolLecturePlayRecordModel;
import com.bramevel.domain.beans.jsonreceive.Teacher;
import com.bramevel.domain.beans.jsonsend.EmptyPost;
import com.bramevel.domain.beans.jsonsend.LecturePlayRecordPost;
import com.bramevel.domain.beans.jsonsend.SaveLecturePlayRecordPost;
import com.bramevel.domain.beans.jsonsend.SetPublicPost;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The class has no fields. Each call looks up its client anew through getHttpClient, so nothing
 * carries over between calls.
 */
public final class VideoCollectionProxy implements VideoCollection {
    @Override
    public Flowable<List<HotKnowledgeTop>> getHotKnowledgeTop(LoadingView loadingView, EmptyPost request) {
        String url = API.getHotKnowledgeTop();
        // HotKnowledgeTop.class is passed rather than a List type because loadHttpWithList yields
        // a List of the given element class. loadingView must be non-null, since getRequestContext
        // is called on it.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(url, null, request, url,
                HotKnowledgeTop.class, loadingView,0, null);
    }

    @Override
    public Flowable<List<HotKnowledgeTopByCourse>> getHotKnowledgeTopByCourse(LoadingView loadingView, CourseOption request,
                                                                         String sn) {
        String url = API.getHotKnowledgeTopByCourse();
        // sn is appended with no separator: url "U" and sn "42" give "U42". A null sn appends the
        // text "null", as Java string concatenation does.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(url, null, request,
                url + sn, HotKnowledgeTopByCourse.class, loadingView,0, null);
    }

    @Override
    public Flowable<CoreLectureResult> getCoreLecture(LoadingView loadingView, EmptyPost request) {
        String url = API.getCoreLecture();
        // The EmptyPost body is read back as a single CoreLectureResult through loadHttpWithValue.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, request,
                url, CoreLectureResult.class, loadingView,0, null);
    }

    @Override
    public Flowable<LectureVideoBriefResult> getCoreLectureByCourse(LoadingView loadingView, CoreLectureByCoursePost request, String sn) {
        String url = API.getCoreLectureByCourse();
        // Follows the same url plus sn pattern as getHotKnowledgeTopByCourse, but yields one value
        // rather than a list.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, request,
                url + sn, LectureVideoBriefResult.class, loadingView,0, null);
    }

    @Override
    public Flowable<KnowledgeTreeResultModel> getKnowledgeTree(LoadingView loadingView, KnowledgeTreePost request, String sn) {
        String url = API.getKnowledgeTree();
        // Uses loadHttp rather than loadHttpWithValue, although it also returns a single object
        // and also appends sn.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, request,
                url + sn, KnowledgeTreeResultModel.class, loadingView,0, null);
    }

    @Override
    public Flowable<LectureVideoBriefResult> getLectureListByKnowledge(LoadingView loadingView, LectureListByKnowledgePost request, String sn) {
        String url = API.getLectureListByKnowledge();
        // Mirrors getCoreLectureByCourse, with the same result class and the same url plus sn
        // fourth argument.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, request,
                url + sn, LectureVideoBriefResult.class, loadingView,0, null);
    }

    /**
     * 获取视频列表
     */
    @Override
    public Flowable<LectureListResult> getLectureList(LoadingView loadingView, GetLectureListPost request) {
        String url = API.getLectureList();
        // Without an sn parameter, the plain URL fills both the first and the fourth slot.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, request,
                url, LectureListResult.class, loadingView,0, null);
    }

    @Override
    public Flowable<LectureListResult> getMyLectureList(LoadingView loadingView, GetMyLectureListPost request) {
        String url = API.getMyLectureList();
        // Reads into the same LectureListResult as getLectureList, but from a different endpoint
        // with a different request type.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, request,
                url, LectureListResult.class, loadingView,0, null);
    }

    /**
     * 获取名师列表
     */
    @Override
    public Flowable<List<Teacher>> getLectureTeacherList(LoadingView loadingView, CourseOption request) {
        String url = API.getLectureTeacherList();
        // A list call like getHotKnowledgeTop, with Teacher as the element class, but with a
        // CourseOption body and no sn suffix.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(url, null, request,
                url, Teacher.class, loadingView,0, null);
    }

    /**
     * 获取听课记录
     */
    @Override
    public Flowable<LecturePlayRecordModel> getLecturePlayRecord(LoadingView loadingView, LecturePlayRecordPost request) {
        String url = API.getLecturePlayRecord();
        // The result is one LecturePlayRecordModel, read through loadHttpWithValue.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, request,
                url, LecturePlayRecordModel.class, loadingView,0, null);
    }

    /**
     * 获取校本听课记录
     */
    @Override
    public Flowable<SchoolLecturePlayRecordModel> getSchoolLecturePlayRecord(LoadingView loadingView, LecturePlayRecordPost request) {
        String url = API.getSchoolLecturePlayRecord();
        // Both play-record queries take LecturePlayRecordPost. Only the endpoint and the result
        // class differ, so one request bean can serve either query.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, request,
                url, SchoolLecturePlayRecordModel.class, loadingView,0, null);
    }

    /**
     * 保存听课记录
     */
    @Override
    public Flowable<ApiResult> saveLecturePlayRecord(LoadingView loadingView, SaveLecturePlayRecordPost request) {
        String url = API.saveLecturePlayRecord();
        // This write call, like setPublic, uses loadHttp and expects only a generic ApiResult
        // back.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, request,
                url, ApiResult.class, loadingView,0, null);
    }

    /**
     * 共享微视频
     */
    @Override
    public Flowable<ApiResult> setPublic(LoadingView loadingView, SetPublicPost request) {
        String url = API.setPublic();
        // No headers are sent here either, unlike MessageCenterProxy.sendTextMessage, which
        // forwards the caller's map.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, request,
                url, ApiResult.class, loadingView,0, null);
    }
}
