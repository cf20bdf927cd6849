/*
 * Declares the shared endpoints as Flowable-returning calls that CommonApiProxy implements by
 * delegating to HttpClientRetro. Replies come in three shapes: a parsed model, a List of models,
 * or a raw okhttp Response that the caller must parse itself.
 */
package com.bramevel.data.net.api.common;

import com.bramevel.common.beans.jsonreceive.CourseTypeModel;
import com.bramevel.common.beans.jsonreceive.VipPermissionModel;
import com.bramevel.common.beans.jsonsend.CheckVipPermissionSend;
import com.bramevel.common.beans.jsonsend.LocationSearchSchool;
import com.bramevel.common.beans.jsonsend.UserBehaviorData;
import com.bramevel.common.beans.jsonsend.VerifCode;
import com.bramevel.common.beans.jsonsend.VipActivateSend;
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
 * Endpoints shared across screens. Every call takes the LoadingView that issues the request and
 * returns the reply as a Flowable of the declared type.
 */
public interface CommonApi {

    /**
     * Takes no request body; the proxy passes null for it, as it also does for getAdsPictures.
     */
    Flowable<CourseTypeModel> getCourseType(LoadingView loadingView);

    Flowable<List<AdsPicture>> getAdsPictures(LoadingView loadingView);

    /**
     * The proxy appends tagSuffix to the URL it gives as the client's fourth argument, so the same
     * page request can be issued with different suffixes.
     */
    Flowable<GetAppPageModel> getAppOfficialDocument(LoadingView loadingView, GetAppPageRequest request, String tagSuffix);

    Flowable<VipActivateModel> vipActivate(LoadingView loadingView, VipActivateSend send);

    /**
     * Returns the raw okhttp Response rather than a parsed model; the same holds for both school
     * searches below.
     */
    Flowable<Response> saveBehavior(LoadingView loadingView, UserBehaviorData userBehaviorData);

    Flowable<UserInfoModel> getUserInformation(LoadingView loadingView, GetUserInfoModel getUserInfoModel);

    Flowable<Response> getAllSchoolByFuzzyQuery(LoadingView loadingView, SchoolSearch schoolSearch);

    Flowable<QuestionSearchIDList> questionBooksSearchQuestions(LoadingView loadingView, QuestionBookSearchModel questionBookSearchModel);

    /**
     * body is typed Object, so any request bean compiles here and nothing checks the payload's
     * type.
     */
    Flowable<List<IdNameModel>> getQuestionFaultTypes(LoadingView loadingView, Object body);

    Flowable<ApiResult> sendPhoneVerifReq(LoadingView loadingView, VerifCode verifCode);

    Flowable<GradeByUserModel> getGradeList(LoadingView loadingView, BaseSend baseSend);

    Flowable<VipPermissionModel> checkVipPermission(LoadingView loadingView, CheckVipPermissionSend checkVipPermissionSend);

    /**
     * Like getQuestionFaultTypes, this takes an untyped body.
     */
    Flowable<MobilePushConfig> getMobilePushConfig(LoadingView loadingView, Object body);

    /**
     * tag is the only map forwarded into the client's second argument; every other call passes
     * null there.
     */
    Flowable<NewestAppVersionInfo> getUpdateUrl(LoadingView loadingView, GetNewestAppRequest getNewestAppRequest, Map<String, String> tag);

    Flowable<Response> getAllSchoolByLocat(LoadingView loadingView, LocationSearchSchool locationSearchSchool);
}
