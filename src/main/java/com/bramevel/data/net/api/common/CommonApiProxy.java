/*
 * Turns each CommonApi call into one request on the HttpClientRetro client obtained from the
 * caller's request context. Each method resolves its URL from API, then picks a client method by
 * reply shape: loadHttp for one model class, loadHttpWithList for a list of that class,
 * loadHttpWithValue for a further set of models, and loadHttpDefault for a raw Response. Arguments
 * follow one order: URL, an optional map, the body, a URL-based string, the reply class, the
 * LoadingView, then 0 and null. No fields are kept, so calls share no state.
 */
package com.bramevel.data.net.api.common;

import com.bramevel.common.beans.jsonreceive.CourseTypeModel;
import com.bramevel.common.beans.jsonreceive.VipPermissionModel;
import com.bramevel.common.beans.jsonsend.CheckVipPermissionSend;
import com.bramevel.common.beans.jsonsend.LocationSearchSchool;
import com.bramevel.common.beans.jsonsend.UserBehaviorData;
import com.bramevel.common.beans.jsonsend.VerifCode;
import com.bramevel.common.beans.jsonsend.VipActivateSend;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.AdsPicture;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.GetAppPageModel;
import com.bramevel.domain.beans.jsonreceive.GradeByUserModel;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;
import com.bramevel.domain.beans.jsonreceive.MobilePushConfig;
import com.bramevel.domain.beans.jsonreceive.NewestAppVersionInfo;
import com.bramevel.domain.beans.jsonreceive.QuestionSearchIDList;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonreceive.VipActivateModel;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.GetAppPageRequest;
import com.bramevel.domain.beans.jsonsend.GetNewestAppRequest;
import com.bramevel.domain.beans.jsonsend.GetUserInfoModel;
import com.bramevel.domain.beans.jsonsend.QuestionBookSearchModel;
import com.bramevel.domain.beans.jsonsend.SchoolSearch;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Every method reads loadingView.getRequestContext() first, so a null loadingView fails with a
 * NullPointerException before any request is built.
 */
public final class CommonApiProxy implements CommonApi {

    @Override
    public Flowable<CourseTypeModel> getCourseType(LoadingView loadingView) {
        String userAreaUrl = API.getAllCourseType();
        // No request body is sent; the reply is parsed into a CourseTypeModel.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(userAreaUrl, null, null, userAreaUrl, CourseTypeModel.class, loadingView,0,null);
    }

    @Override
    public Flowable<List<AdsPicture>> getAdsPictures(LoadingView loadingView) {
        String url = API.getAdsPictures();
        // AdsPicture.class is passed as the element type, and the client returns the reply as a
        // List of that type.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(url, null, null, url, AdsPicture.class, loadingView,0,null);
    }

    @Override
    public Flowable<GetAppPageModel> getAppOfficialDocument(LoadingView loadingView, GetAppPageRequest request,String tagSuffix) {
        String documentUrl = API.getAppOfficialDocument();
        // Only this call alters the fourth argument: with tagSuffix "_2" it becomes documentUrl
        // followed by "_2", while the request itself still goes to documentUrl.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(documentUrl, null, request, documentUrl + tagSuffix, GetAppPageModel.class, loadingView,0,null);
    }

    @Override
    public Flowable<VipActivateModel> vipActivate(LoadingView loadingView, VipActivateSend send) {
        String activeUrl = API.vipActivate();
        // Uses loadHttpWithValue rather than loadHttp, as do checkVipPermission,
        // getMobilePushConfig and getUpdateUrl; the reply is read as VipActivateModel.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(activeUrl, null, send, activeUrl, VipActivateModel.class, loadingView,0,null);
    }

    @Override
    public Flowable<Response> saveBehavior(LoadingView loadingView, UserBehaviorData userBehaviorData) {
        String url = API.saveBehavior();
        // loadHttpDefault takes no reply class, so the subscriber receives the okhttp Response
        // unparsed and reads its body itself.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpDefault(url, null, userBehaviorData, url, loadingView,0,null);
    }

    @Override
    public Flowable<UserInfoModel> getUserInformation(LoadingView loadingView, GetUserInfoModel getUserInfoModel) {
        String url = API.getUserInformation();
        // Same loadHttp path as getCourseType, but with a request body; the reply is parsed into
        // UserInfoModel.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, getUserInfoModel, url, UserInfoModel.class, loadingView,0,null);
    }

    @Override
    public Flowable<Response> getAllSchoolByFuzzyQuery(LoadingView loadingView, SchoolSearch schoolSearch) {
        String url = API.getAllSchoolByFuzzyQuery();
        // Same raw-Response path as saveBehavior; the search reply is not parsed here.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpDefault(url,null,schoolSearch,url,loadingView,0,null);
    }

    @Override
    public Flowable<QuestionSearchIDList> questionBooksSearchQuestions(LoadingView loadingView, QuestionBookSearchModel questionBookSearchModel) {
        String url = API.questionBooksSearchQuestions();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url,null,questionBookSearchModel,url,QuestionSearchIDList.class,loadingView,0,null);
    }

    @Override
    public Flowable<List<IdNameModel>> getQuestionFaultTypes(LoadingView loadingView, Object body) {
        String url = API.getQuestionFaultTypes();
        // The untyped body is sent unchanged. Whatever its class, the reply is read as a list of
        // IdNameModel elements.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(url,null,body,url,IdNameModel.class,loadingView,0,null);
    }

    @Override
    public Flowable<ApiResult> sendPhoneVerifReq(LoadingView loadingView, VerifCode verifCode) {
        String url = API.getSendCodeApi();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url,null,verifCode,url,ApiResult.class,loadingView,0,null);
    }

    @Override
    public Flowable<GradeByUserModel> getGradeList(LoadingView loadingView, BaseSend baseSend) {
        String url = API.getGradeByUser();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url,null,baseSend,url,GradeByUserModel.class,loadingView,0,null);
    }

    @Override
    public Flowable<VipPermissionModel> checkVipPermission(LoadingView loadingView, CheckVipPermissionSend checkVipPermissionSend) {
        String url = API.checkVipPermission();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url,null,checkVipPermissionSend,url,VipPermissionModel.class,loadingView,0,null);
    }

    @Override
    public Flowable<MobilePushConfig> getMobilePushConfig(LoadingView loadingView, Object body) {
        String url = API.getMobilePushConfig();
        // body is forwarded untyped, as in getQuestionFaultTypes, but this call goes through
        // loadHttpWithValue.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url,null,body,url,MobilePushConfig.class,loadingView,0,null);
    }

    @Override
    public Flowable<NewestAppVersionInfo> getUpdateUrl(LoadingView loadingView, GetNewestAppRequest getNewestAppRequest, Map<String, String> tag) {
        String url = API.getUpdateUrl();
        // The only call here whose second argument is not null: the caller's tag map is passed in
        // that position.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url,tag,getNewestAppRequest,url,NewestAppVersionInfo.class,loadingView,0,null);
    }

    @Override
    public Flowable<Response> getAllSchoolByLocat(LoadingView loadingView, LocationSearchSchool locationSearchSchool) {
        String url = API.getAllSchoolByLocat();
        // Like getAllSchoolByFuzzyQuery, this returns the raw Response; only the body type and the
        // endpoint differ.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpDefault(url,null,locationSearchSchool,url,loadingView,0,null);
    }
}
