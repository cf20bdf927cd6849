/*
 * Runnable, run on the shared executor, that turns a prebuilt request body into an asynchronous
 * OkHttp POST. It puts the presenter's tag, the headers built by HttpClient and the body into the
 * request. BodyPostCallback then reads this object's fields back to report to the presenter or to
 * resend the request.
 */
package com.bramevel.util;

import com.bramevel.common.net.ProgressPresenter;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

class AsyncBodyPost implements Runnable {
    final HttpClient httpClient;
    final ProgressPresenter presenter;
    final RequestBody requestBody;
    final Map headers;
    /**
     * Read only by BodyPostCallback: false lets a first 401 or 404 resend once with this set to
     * true.
     */
    final boolean retry;
    final String url;

    AsyncBodyPost(HttpClient httpClient, String url, ProgressPresenter progressPresenter, Map map, RequestBody requestBody, boolean retry) {
        this.httpClient = httpClient;
        this.url = url;
        this.presenter = progressPresenter;
        this.headers = map;
        this.requestBody = requestBody;
        this.retry = retry;
    }

    @Override
    public void run() {
        Request.Builder builder = new Request.Builder();
        builder.url(this.url);
        ProgressPresenter progressPresenter = this.presenter;
        if (progressPresenter != null) {
            builder.tag(progressPresenter.getTag());
        }
        builder.headers(this.httpClient.buildHeaders(this.headers));
        builder.post(this.requestBody);
        this.httpClient.client.newCall(builder.build()).enqueue(new BodyPostCallback(this));
    }
}
