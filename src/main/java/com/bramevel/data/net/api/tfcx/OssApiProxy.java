/*
 * Implements OssApi with two single-value calls that differ only in endpoint and request bean;
 * both decode the reply into StsTokenData through HttpClientRetro.
 */
package com.bramevel.data.net.api.tfcx;

import com.bramevel.common.beans.jsonsend.OssSend;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.StsTokenData;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public final class OssApiProxy implements OssApi {
    @Override
    public Flowable<StsTokenData> getTfcxStsToken(LoadingView mvpView, OssSend request) {
        String url = API.getTfcxStsToken();
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithValue( url,null,request, url, StsTokenData.class, mvpView, 0, null);
    }

    @Override
    public Flowable<StsTokenData> getZhzyStsToken(LoadingView mvpView, BaseSend request) {
        // Uses the same client path and reply type as getTfcxStsToken; only the endpoint and the
        // declared request type differ, so each token is fetched by its own call.
        String url = API.getZhzyStsToken();
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithValue( url,null,request, url, StsTokenData.class, mvpView, 0, null);
    }
}
