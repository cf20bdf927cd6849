/*
 * Declares two requests that each return StsTokenData through a Flowable: one takes an OssSend
 * bean, the other a plain BaseSend.
 */
package com.bramevel.data.net.api.tfcx;

import com.bramevel.common.beans.jsonsend.OssSend;
import com.bramevel.domain.beans.jsonreceive.StsTokenData;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public interface OssApi {

    Flowable<StsTokenData> getTfcxStsToken(LoadingView mvpView, OssSend request);

    Flowable<StsTokenData> getZhzyStsToken(LoadingView mvpView, BaseSend request);
}
