/*
 * Implements that call by resolving the endpoint from API and handing the request to the
 * HttpClientRetro client obtained for the LoadingView's request context.
 */
package com.bramevel.data.net.api.collectionbook;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.SavePhotographCollection;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public final class CollectionBookApiProxy implements CollectionBookApi
{

    @Override
    public Flowable<ApiResult> getSavePhotographCollection(LoadingView loadingView, SavePhotographCollection savePhotographCollection)
    {
        String saveCollectionUrl = API.getSavePhotographCollection();
        // The URL is passed both as the address and as the fourth argument; loadingView is
        // dereferenced first, so it must not be null.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(saveCollectionUrl, null, savePhotographCollection, saveCollectionUrl, ApiResult.class, loadingView,0,null);
    }
}
