/*
 * Implements CertifyApi by mapping each method to one HTTP request. The endpoint comes from API
 * and the client from HttpClientRetro for the LoadingView's request context. The endpoint is
 * passed as both first and fourth argument, with null second and 0, null last. getTchCertify uses
 * loadHttpWithValue; the other three use loadHttp. The class keeps no state.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.CheckTchCtiModel;
import com.bramevel.domain.beans.jsonreceive.TchCertifyInfoModel;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.CheckTchCtiIdCardRequest;
import com.bramevel.domain.beans.jsonsend.GetUserInfoModel;
import com.bramevel.domain.beans.jsonsend.SubmitTchCertifyModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public final class CertifyApiProxy implements CertifyApi {
    @Override
    public Flowable<CheckTchCtiModel> checkTeacherCertifyIdCard(LoadingView loadingView, CheckTchCtiIdCardRequest requestModel) {
        String checkTeacherCertifyIdCard = API.checkTeacherCertifyIdCard();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(checkTeacherCertifyIdCard, null, requestModel, checkTeacherCertifyIdCard, CheckTchCtiModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<TchCertifyInfoModel> getTchCertify(LoadingView loadingView, BaseSend send) {
        // This method uses the getter getTeacherCertify, while submitTchCertify uses
        // getSubmitTeacherCertify; keep the two apart when changing endpoints.
        String teachercertify = API.getTeacherCertify();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(teachercertify, null, send, teachercertify, TchCertifyInfoModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<UserInfoModel> getUserInfo(LoadingView loadingView, GetUserInfoModel infoModel) {
        String userinformation = API.getUserInformation();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(userinformation, null, infoModel, userinformation, UserInfoModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> submitTchCertify(LoadingView loadingView, SubmitTchCertifyModel model) {
        String submitTeacherCertify = API.getSubmitTeacherCertify();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(submitTeacherCertify, null, model, submitTeacherCertify, ApiResult.class, loadingView, 0, null);
    }
}
