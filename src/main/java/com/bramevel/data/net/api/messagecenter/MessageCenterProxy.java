/*
 * Implements the message calls by reading each endpoint URL from API, getting the HTTP client for
 * the loading view's request context, and returning that client's Flowable without adding
 * operators of its own. The URL is passed twice, first and again in the fourth slot, and every
 * call ends with the arguments 0 and null.
 */
package com.bramevel.data.net.api.messagecenter;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.MessagesModel;
import com.bramevel.domain.beans.jsonreceive.SendMsgRes;
import com.bramevel.domain.beans.jsonsend.GetMessagesRequest;
import com.bramevel.domain.beans.jsonsend.MessageReadedRequest;
import com.bramevel.domain.beans.jsonsend.SendMessageRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.Map;

public final class MessageCenterProxy implements MessageCenter {
    @Override
    public Flowable<SendMsgRes> sendTextMessage(LoadingView loadingView, SendMessageRequest post, Map<String, String> headers) {
        String url = API.getSendMsg();
        // The caller's headers are passed through unchanged. loadingView must be non-null because
        // its request context is read before any request is built.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, headers,
                post, url, SendMsgRes.class, loadingView,0, null);
    }

    @Override
    public Flowable<MessagesModel> getMessageForPage(LoadingView loadingView, final GetMessagesRequest param) {
        String url = API.getGetMsg();
        // Unlike the other two calls, this one goes through loadHttpWithValue rather than
        // loadHttp, and it sends no headers.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, param,
                url, MessagesModel.class, loadingView,0, null);
    }

    @Override
    public Flowable<ApiResult> setMsgReaded(LoadingView loadingView, MessageReadedRequest messageReadedRequest) {
        String url = API.getSetMsgRead();
        // The result is only a generic ApiResult, with no message data attached.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, messageReadedRequest,
                url, ApiResult.class, loadingView,0, null);
    }
}
