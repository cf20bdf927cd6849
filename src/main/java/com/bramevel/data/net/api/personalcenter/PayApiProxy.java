/*
 * Implements PayApi with a single call that holds no state, resolving its endpoint from API each
 * time.
 */
package com.bramevel.data.net.api.personalcenter;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.BoundParentInfo;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 支付
 */
public final class PayApiProxy implements PayApi {

    @Override
    public Flowable<List<BoundParentInfo>> getParentInfo(LoadingView loadingView, BaseSend send) {
        String boundParentList = API.getBoundParentList();
        // loadHttpWithList with BoundParentInfo.class as the element type is what turns the reply
        // into a List rather than a single object.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttpWithList(boundParentList, null, send, boundParentList, BoundParentInfo.class, loadingView, 0, null);
    }
}
