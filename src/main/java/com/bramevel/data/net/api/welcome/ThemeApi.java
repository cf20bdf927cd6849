/*
 * Declares the single call that fetches the theme cover page as a Flowable of ThemeAdModel.
 */
package com.bramevel.data.net.api.welcome;

import com.bramevel.domain.beans.jsonreceive.ThemeAdModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

interface ThemeApi {
    Flowable<ThemeAdModel> getThemeCoverPage(LoadingView loadingView);
}
