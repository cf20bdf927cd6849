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

import io.reactivex.f_2;

/**
 * Login, logout, binding and password calls. ReBindUserResponse aside, every reply is either an
 * AuthoResult or an ApiResult.
 */
public interface LoginApi {
    f_2<AuthoResult> getAutologin(LoadingView loadingView, AutoLogin autoLogin);


    f_2<ApiResult> getLogout(LoadingView loadingView, BaseSend baseSend);



    f_2<ApiResult> sendEmailVerifReq(LoadingView loadingView, SendActivedEmail sendActivedEmail);

    f_2<AuthoResult> getOauthIndex(LoadingView loadingView, OauthIndexModel oauthIndexModel);

    f_2<ReBindUserResponse> rebind(LoadingView loadingView, ReBindUserModel reBindUserModel);

    f_2<ApiResult> getBindUser(LoadingView loadingView, UserBindModel userBindModel);

    /**
     * getBindUser, getCheckPasswordChangeCode and validateBindUserCode all take the same
     * UserBindModel body and differ only in the endpoint they go to.
     */
    f_2<ApiResult> getCheckPasswordChangeCode(LoadingView loadingView, UserBindModel userBindModel);

    f_2<ApiResult> validateBindUserCode(LoadingView loadingView, UserBindModel userBindModel);

    f_2<ApiResult> updateUserPassword(LoadingView loadingView, UpdateUserPwdModel updateUserPwdModel);
}
