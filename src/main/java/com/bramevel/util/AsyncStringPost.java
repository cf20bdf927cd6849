/*
 * Runnable that sends a string as a JSON body through OkHttp asynchronously and hands the result
 * to StringPostCallback, which reads this object's fields back to report or retry. The presenter's
 * tag goes on the request so cancelByTag can find it.
 */
package com.bramevel.util;

import com.bramevel.common.net.BasePresenter;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

class AsyncStringPost implements Runnable {
    final BasePresenter callback;
    final String content;
    final HttpClient httpClient;
    final Map headers;
    final boolean retry;
    final String url;

    AsyncStringPost(HttpClient httpClient, String url, String content, BasePresenter basePresenter, Map map, boolean retry) {
        this.httpClient = httpClient;
        this.url = url;
        this.content = content;
        this.callback = basePresenter;
        this.headers = map;
        this.retry = retry;
    }

    @Override
    public void run() {
        Request.Builder builder = new Request.Builder();
        builder.url(this.url);
        // A null or empty content leaves the builder without a body, so the request goes out with
        // OkHttp's default GET method rather than POST.
        if (content != null && !content.equals("")) {
            builder.post(RequestBody.create(this.httpClient.jsonMediaType, this.content));
        }
        BasePresenter basePresenter = this.callback;
        if (basePresenter != null) {
            builder.tag(basePresenter.getTag());
        }
        builder.headers(this.httpClient.buildHeaders(this.headers));
        this.httpClient.client.newCall(builder.build()).enqueue(new StringPostCallback(this));
    }
}
