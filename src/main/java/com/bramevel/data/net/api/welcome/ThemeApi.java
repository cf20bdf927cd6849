package com.bramevel.data.net.api.welcome;

import com.bramevel.domain.beans.jsonreceive.ThemeAdModel;
import com.bramevel.host.LoadingView;

import io.reactivex.f_2;

/**
 * Returns the theme cover page model; ThemeApiProxy implements the request.
 */
interface ThemeApi {
    f_2<ThemeAdModel> getThemeCoverPage(LoadingView loadingView);
}
