/*
 * Declares four teacher calls, each taking a LoadingView and a request bean and returning a
 * Flowable of the reply; CertifyApiProxy supplies one endpoint per method.
 */
package com.bramevel.data.net.api.teacher;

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

public interface CertifyApi {
    Flowable<CheckTchCtiModel> checkTeacherCertifyIdCard(LoadingView loadingView, CheckTchCtiIdCardRequest requestModel);

    /**
     * Takes the shared BaseSend rather than a dedicated request type.
     */
    Flowable<TchCertifyInfoModel> getTchCertify(LoadingView loadingView, BaseSend send);

    Flowable<UserInfoModel> getUserInfo(LoadingView loadingView, GetUserInfoModel infoModel);

    /**
     * Replies with the generic ApiResult.
     */
    Flowable<ApiResult> submitTchCertify(LoadingView loadingView, SubmitTchCertifyModel model);
}
