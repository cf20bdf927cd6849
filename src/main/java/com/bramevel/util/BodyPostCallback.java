/*
 * Turns the outcome of an AsyncBodyPost call into presenter calls and EventBus messages. Failures
 * are sorted by exception type into a timeout or not-found event, with cancellation posting
 * nothing. Non-200 codes end the presenter and post SERVICE_ERRO. The exception is a first 401 or
 * 404, which re-enqueues the same request through HttpClient with retry set, so it repeats at most
 * once.
 */
package com.bramevel.util;

import com.bramevel.common.event.MsgEvent;
import com.bramevel.color.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class BodyPostCallback implements Callback {

    final AsyncBodyPost post;

    BodyPostCallback(AsyncBodyPost asyncBodyPost) {
        this.post = asyncBodyPost;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // A cancelled call only ends the presenter; no event is posted.
        if ("Canceled".equals(iOException.getMessage())) {
            if (this.post.presenter != null) {
                this.post.presenter.onFinish();
            }
        } else if (iOException instanceof SocketTimeoutException || (iOException instanceof SocketException)) {
            EventBus.getDefault().post(MsgEvent.NETWORK_TIME_OUT);
            if (this.post.presenter != null) {
                this.post.presenter.onFinish();
            }
        } else {
            EventBus.getDefault().post(MsgEvent.SERVICE_NOT_FOUND);
            if (this.post.presenter != null) {
                this.post.presenter.onFinish();
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Every response, whatever its code, first passes its Date header to
        // StringUtils.updateServerTime.
        StringUtils.updateServerTime(response.header("Date"));
        int code = response.code();
        if (code != 200) {
            // The body is closed on every non-200 path, since none of them reads it.
            response.body().close();
            if (code == 401 || code == 404) {
                AsyncBodyPost asyncBodyPost = this.post;
                if (!asyncBodyPost.retry) {
                    // Returning here skips SERVICE_ERRO, so the error is reported only if the
                    // second attempt also fails; for example, 404 then 404 gives one onFinish and
                    // one event.
                    asyncBodyPost.httpClient.enqueueBodyRequest(asyncBodyPost.url, asyncBodyPost.headers, asyncBodyPost.requestBody, asyncBodyPost.presenter, true);
                    return;
                } else if (asyncBodyPost.presenter != null) {
                    asyncBodyPost.presenter.onFinish();
                }
            } else if (this.post.presenter != null) {
                this.post.presenter.onFinish();
            }
            EventBus.getDefault().post(MsgEvent.SERVICE_ERRO);
        } else if (this.post.presenter != null) {
            try {
                String bodyString = response.body().string();
                this.post.presenter.onResponse(bodyString);
            } catch (IOException iOException) {
                // 读取响应体失败时结束请求
                this.post.presenter.onFinish();
            }
        } else {
            // With no presenter the body is discarded, but it is still closed.
            response.body().close();
        }
    }
}
