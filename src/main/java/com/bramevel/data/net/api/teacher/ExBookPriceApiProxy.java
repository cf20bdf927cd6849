/*
 * Implements ExBookPriceApi by posting the request body to the route from
 * API.getUpdateExBookStatusPrice and returning the decoded ApiResult as a Flowable.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.ExBookStatusPriceRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public final class ExBookPriceApiProxy implements ExBookPriceApi {

    @Override
    public Flowable<ApiResult> updateExBookPrice(LoadingView loadingView, ExBookStatusPriceRequest exPriceRequest) {

        // 路由
        String url = API.getUpdateExBookStatusPrice();

        HttpClientRetro httpclientretro = HttpClientRetro.getHttpClient(loadingView
                .getRequestContext());
        // The route goes in as both the first and the fourth argument, and 0 and null fill the
        // last two slots.
        return httpclientretro.loadHttp(url, null, exPriceRequest, url, ApiResult.class,
                loadingView, 0, null);
    }
}
