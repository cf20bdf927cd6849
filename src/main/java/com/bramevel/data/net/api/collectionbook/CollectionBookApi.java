/*
 * Declares the single call that sends a SavePhotographCollection body and returns the server reply
 * as a Flowable of ApiResult.
 */
package com.bramevel.data.net.api.collectionbook;

import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.SavePhotographCollection;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public interface CollectionBookApi {
    Flowable<ApiResult> getSavePhotographCollection(LoadingView loadingView, SavePhotographCollection savePhotographCollection);
}
