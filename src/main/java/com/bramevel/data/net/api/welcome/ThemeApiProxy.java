/*
 * Implements ThemeApi by passing the endpoint from API to the HttpClientRetro client of the
 * loading view's request context, with ThemeAdModel as the result class.
 */
package com.bramevel.data.net.api.welcome;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ThemeAdModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public final class ThemeApiProxy implements ThemeApi {
    @Override
    public Flowable<ThemeAdModel> getThemeCoverPage(LoadingView loadingView) {
        String getThemeCoverPage = API.getThemeCoverPage();
        // The endpoint goes in as both the first and the fourth argument, and no request model is
        // sent.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(getThemeCoverPage, null, null, getThemeCoverPage, ThemeAdModel.class, loadingView, 0, null);
    }
}
