/*
 * Reports the outcome of an AsyncStringPost call to the presenter and EventBus. With a presenter,
 * every path ends in onFinish or onResponse, except a first 401 or 404. That case re-enqueues the
 * same request through enqueueStringRequest with retry true, which calls start on the presenter
 * again and leaves the outcome to the second attempt.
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

class StringPostCallback implements Callback {

    final AsyncStringPost post;

    StringPostCallback(AsyncStringPost asyncStringPost) {
        this.post = asyncStringPost;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        if ("Canceled".equals(iOException.getMessage())) {
            if (this.post.callback != null) {
                this.post.callback.onFinish();
            }
        } else if (iOException instanceof SocketTimeoutException) {
            EventBus.getDefault().post(MsgEvent.NETWORK_TIME_OUT);
            if (this.post.callback != null) {
                this.post.callback.onFinish();
            }
        } else if (iOException instanceof SocketException) {
            if (this.post.callback != null) {
                this.post.callback.onFinish();
            }
        } else {
            EventBus.getDefault().post(MsgEvent.SERVICE_NOT_FOUND);
            if (this.post.callback != null) {
                this.post.callback.onFinish();
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Unlike BodyPostCallback, a missing Date header skips the server time update.
        String header = response.header("Date");
        if (header != null) {
            StringUtils.updateServerTime(header);
        }
        int code = response.code();
        if (code != 200) {
            // The body is closed before the code checks, since no non-200 path reads it.
            response.body().close();
            if (code == 401 || code == 404) {
                AsyncStringPost asyncStringPost = this.post;
                if (!asyncStringPost.retry) {
                    asyncStringPost.httpClient.enqueueStringRequest(asyncStringPost.url, asyncStringPost.headers, asyncStringPost.content, asyncStringPost.callback, true);
                    // Returning skips SERVICE_ERRO, so a 401 followed by a successful retry posts
                    // no error, and a second 401 or 404 ends the presenter and posts it once.
                    return;
                } else if (asyncStringPost.callback != null) {
                    asyncStringPost.callback.onFinish();
                }
            } else if (this.post.callback != null) {
                this.post.callback.onFinish();
            }
            EventBus.getDefault().post(MsgEvent.SERVICE_ERRO);
        } else if (this.post.callback != null) {
            try {
                String bodyString = response.body().string();
                this.post.callback.onResponse(bodyString);
            } catch (IOException e) {
                this.post.callback.onFinish();
            }
        } else {
            // Without a presenter, the 200 body is closed unread.
            response.body().close();
        }
    }
}
