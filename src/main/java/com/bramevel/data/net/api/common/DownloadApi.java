/*
 * Fetches a URL as a raw response and exposes its body to the subscriber as an InputStream.
 */
package com.bramevel.data.net.api.common;

import com.bramevel.common.MotkApplication;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.io.InputStream;

import okhttp3.Response;

public class DownloadApi {

    public static Flowable<InputStream> download(LoadingView loadingView, String url) {
        // A null loadingView is allowed here: the application instance is used as the client
        // context instead.
        return HttpClientRetro.getHttpClient(loadingView != null?loadingView.getRequestContext(): MotkApplication.getInstance())
                .loadHttpDefault(url, null, null, url, loadingView,0,null).map(new io.reactivex.functions.Function<Response, InputStream>() {
                    @Override
                    public InputStream apply(Response response) {
                        // byteStream streams the body rather than buffering it, so the subscriber
                        // reads the stream and is responsible for closing it.
                        return response.body().byteStream();
                    }
                });
    }
}
