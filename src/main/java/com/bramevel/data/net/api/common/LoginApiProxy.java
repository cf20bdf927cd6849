/*
 * Implements LoginApi with one HTTP call per method: each resolves its endpoint from API, gets the
 * HttpClientRetro client for the LoadingView's request context, and passes the URL, the body and
 * the reply class. Every call goes through loadHttp except rebind, which uses loadHttpWithValue,
 * and none passes the optional map, so the second argument is always null.
 */
package com.bramevel.data.net.api.common;

import com.bramevel.common.beans.jsonsend.SendActivedEmail;
import com.bramevel.common.beans.jsonsend.UserBindModel;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.AuthoResult;
import com.bramevel.domain.beans.jsonreceive.ReBindUserResponse;
import com.bramevel.domain.beans.jsonsend.AutoLogin;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.OauthIndexModel;
import com.bramevel.domain.beans.jsonsend.ReBindUserModel;
import com.bramevel.domain.beans.jsonsend.UpdateUserPwdModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

/**
 * Keeps no state; a null loadingView throws on getRequestContext before any request starts.
 */
public final class LoginApiProxy implements LoginApi {

    @Override
    public Flowable<AuthoResult> getAutologin(LoadingView loadingView, AutoLogin autoLogin) {
        String url = API.getAutologin();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, autoLogin, url, AuthoResult.class, loadingView,0,null);
    }

    @Override
    public Flowable<ApiResult> getLogout(LoadingView loadingView, BaseSend openId) {
        String url = API.getLogout();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, openId, url, ApiResult.class, loadingView,0,null);
    }

    @Override
    public Flowable<ApiResult> sendEmailVerifReq(LoadingView loadingView, SendActivedEmail sendActivedEmail) {
        String url = API.sendActivedEmail();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, sendActivedEmail, url, ApiResult.class, loadingView,0,null);
    }

    @Override
    public Flowable<AuthoResult> getOauthIndex(LoadingView loadingView, OauthIndexModel oauthIndexModel) {
        String url = API.getOauthIndex();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, oauthIndexModel, url, AuthoResult.class, loadingView,0,null);
    }

    @Override
    public Flowable<ReBindUserResponse> rebind(LoadingView loadingView, ReBindUserModel reBindUserModel) {
        String url = API.getReBindUser();
        // Unlike the other calls here, the reply goes through loadHttpWithValue and is read as
        // ReBindUserResponse.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, reBindUserModel, url, ReBindUserResponse.class, loadingView,0,null);
    }

    @Override
    public Flowable<ApiResult> getBindUser(LoadingView loadingView, UserBindModel userBindModel) {
        String url = API.getBindUser();
        // getBindUser, getCheckPasswordChangeCode and validateBindUserCode send the same
        // UserBindModel in the same way; only the URL taken from API differs.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url,null,userBindModel,url,ApiResult.class,loadingView,0,null);
    }

    @Override
    public Flowable<ApiResult> getCheckPasswordChangeCode(LoadingView loadingView, UserBindModel userBindModel) {
        String url = API.getCheckPasswordChangeCode();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url,null,userBindModel,url,ApiResult.class,loadingView,0,null);
    }

    @Override
    public Flowable<ApiResult> validateBindUserCode(LoadingView loadingView, UserBindModel userBindModel) {
        String url = API.validateBindUserCode();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url,null,userBindModel,url,ApiResult.class,loadingView,0,null);
    }

    @Override
    public Flowable<ApiResult> updateUserPassword(LoadingView loadingView, UpdateUserPwdModel updateUserPwdModel) {
        String url = API.updateUserPassword();
        // The URL is also passed as the fourth argument, as in every call in this class.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url,null,updateUserPwdModel,url,ApiResult.class,loadingView,0,null);
    }
}
