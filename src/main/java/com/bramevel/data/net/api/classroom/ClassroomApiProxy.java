/*
 * Implements ClassroomApi with one endpoint from API and one HttpClientRetro call per method. Each
 * method gets a client from the LoadingView's request context, passes the endpoint as the first
 * argument and the identifier as the fourth, then returns the client's Flowable unchanged. The
 * identifier is the endpoint itself, except in the three suffixed methods, where it is the
 * endpoint plus the caller's string. All methods use loadHttp except getPushClass, which uses
 * loadHttpWithList. No state is kept between calls.
 */
package com.bramevel.data.net.api.classroom;

import com.bramevel.common.beans.jsonreceive.ClassRoomAnnouncementResultModel;
import com.bramevel.common.beans.jsonsend.ClassRoomAnnouncementModel;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomInfoResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomSearchResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.HistoryClassRoomList;
import com.bramevel.domain.beans.jsonreceive.SchoolPersonModel;
import com.bramevel.domain.beans.jsonsend.BasePageSend;
import com.bramevel.domain.beans.jsonsend.ClassRooDetail;
import com.bramevel.domain.beans.jsonsend.ClassRoomId;
import com.bramevel.domain.beans.jsonsend.ClassRoomSearchRequestModel;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.domain.beans.jsonsend.JoinClassRoomRequestModel;
import com.bramevel.domain.beans.jsonsend.UpdateClassInfo;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 班级api
 */
public final class ClassroomApiProxy implements ClassroomApi {
    @Override
    public Flowable<ClassRoomResultModel> getClassRoomByUserId(LoadingView loadingView, GetClassListModel sendModel) {
        String api = API.getClassRoomByUserId();
        // The client is looked up for each call from the view's request context, so a null
        // LoadingView throws here.
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        // The endpoint string is passed both as the first argument and as the fourth, the
        // identifier.
        return httpClient.loadHttp(api, null, sendModel, api, ClassRoomResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ClassRoomResultModel> getClassRoomByUserId(LoadingView loadingView, GetClassListModel sendModel, String api) {
        // Here the endpoint goes in host, and the caller's api is only a suffix.
        String host = API.getClassRoomByUserId();
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        // The request still targets host, and only the identifier changes. For a suffix of "2",
        // the fourth argument is the endpoint followed by "2". Because Java string concatenation
        // turns null into text, a null suffix appends the word null rather than failing.
        return httpClient.loadHttp(host, null, sendModel, host + api, ClassRoomResultModel.class,
                loadingView, 0, null);
    }

    @Override
    public Flowable<ClassRoomAnnouncementResultModel> getClassRoomAnnouncement(LoadingView loadingView, ClassRoomAnnouncementModel sendModel) {
        String api = API.getClassRoomAnnouncement();
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        return httpClient.loadHttp(api, null, sendModel, api, ClassRoomAnnouncementResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ClassRoomAnnouncementResultModel> getClassRoomAnnouncement(LoadingView loadingView, ClassRoomAnnouncementModel sendModel, String api) {
        String host = API.getClassRoomAnnouncement();
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        // Same suffix rule as the user-list overload: the endpoint is unchanged and host + api
        // becomes the identifier only.
        return httpClient.loadHttp(host, null, sendModel, host + api, ClassRoomAnnouncementResultModel.class,
                loadingView, 0, null);
    }

    @Override
    public Flowable<ClassRoomInfoResultModel> getClassRooDetail(LoadingView loadingView, ClassRooDetail sendModel) {
        String api = API.getClassRooDetail();
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        // The detail call and the member call below share the ClassRooDetail body but use
        // different endpoints and reply classes.
        return httpClient.loadHttp(api, null, sendModel, api, ClassRoomInfoResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<SchoolPersonModel> getClassRoomSchoolPersonByUserId(LoadingView loadingView, ClassRooDetail sendModel) {
        String api = API.getClassRoomSchoolPersonByUserId();
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        return httpClient.loadHttp(api, null, sendModel, api, SchoolPersonModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<List<ClassRoomTeacherModel>> getPushClass(LoadingView loadingView, BasePageSend sendModel) {
        String api = API.getPushClass();
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        // The only list-typed call in this class, so it passes the element class
        // ClassRoomTeacherModel to loadHttpWithList.
        return httpClient.loadHttpWithList(api, null, sendModel, api, ClassRoomTeacherModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ClassRoomSearchResultModel> searchClassRoom(LoadingView loadingView, ClassRoomSearchRequestModel sendModel) {
        String api = API.searchClassRoom();
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        return httpClient.loadHttp(api, null, sendModel, api, ClassRoomSearchResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> joinClassRoom(LoadingView loadingView, JoinClassRoomRequestModel sendModel) {
        String api = API.joinClassRoom();
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        // The write calls from here down all parse into ApiResult and differ only in their
        // endpoint and body type.
        return httpClient.loadHttp(api, null, sendModel, api, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> removeStudentFromClassRoom(LoadingView loadingView, ClassRoomId entity) {
        String api = API.removeStudentFromClassRoom();
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        // Removing a student and leaving a class both send a ClassRoomId but use different
        // endpoints, so picking the wrong method sends the same body to the other operation.
        return httpClient.loadHttp(api, null, entity, api, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> userRemoveClass(LoadingView loadingView, ClassRoomId entity) {
        String api = API.userRemoveClass();
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        return httpClient.loadHttp(api, null, entity, api, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> updateClassRoomInfo(LoadingView loadingView, UpdateClassInfo entity) {
        String api = API.updateClassRoomInfo();
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        // The update sends an UpdateClassInfo body and gets only an ApiResult back, so it returns
        // no updated class data.
        return httpClient.loadHttp(api, null, entity, api, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<HistoryClassRoomList> getHistoryClassRooms(LoadingView loadingView, GetClassListModel entity,String api) {
        String host = API.getHistoryClassRooms();
        HttpClientRetro httpClient = HttpClientRetro.getHttpClient(loadingView.getRequestContext());
        // As in the other suffixed methods, the request targets host, and host+api serves only as
        // the identifier.
        return httpClient.loadHttp(host, null, entity, host+api, HistoryClassRoomList.class, loadingView, 0, null);
    }


}
