/*
 * Declares account-related calls, each taking the issuing LoadingView and a request bean and
 * returning a Flowable of the reply; LoginApiProxy implements them.
 */
package com.bramevel.data.net.api.common;

import com.bramevel.common.beans.jsonsend.SendActivedEmail;
import com.bramevel.common.beans.jsonsend.UserBindModel;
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

public interface LoginApi {
    /**
     * Both sign-in calls, this one and getOauthIndex, reply with AuthoResult.
     */
    Flowable<AuthoResult> getAutologin(LoadingView loadingView, AutoLogin autoLogin);


    Flowable<ApiResult> getLogout(LoadingView loadingView, BaseSend baseSend);



    Flowable<ApiResult> sendEmailVerifReq(LoadingView loadingView, SendActivedEmail sendActivedEmail);

    Flowable<AuthoResult> getOauthIndex(LoadingView loadingView, OauthIndexModel oauthIndexModel);

    /**
     * The only call here with its own response type, ReBindUserResponse.
     */
    Flowable<ReBindUserResponse> rebind(LoadingView loadingView, ReBindUserModel reBindUserModel);

    /**
     * These three calls share the UserBindModel body and the ApiResult reply, so only the endpoint
     * tells them apart.
     */
    Flowable<ApiResult> getBindUser(LoadingView loadingView, UserBindModel userBindModel);

    Flowable<ApiResult> getCheckPasswordChangeCode(LoadingView loadingView, UserBindModel userBindModel);

    Flowable<ApiResult> validateBindUserCode(LoadingView loadingView, UserBindModel userBindModel);

    Flowable<ApiResult> updateUserPassword(LoadingView loadingView, UpdateUserPwdModel updateUserPwdModel);
}
