/*
 * Implements MessageApi by resolving each endpoint from API on every call. It passes that endpoint
 * and the request bean to an HttpClientRetro client built from the LoadingView's request context.
 * Three methods append the caller's suffix to the copy of the endpoint in the fourth argument,
 * while getSetTopMessage and getUserMessageList pass it unchanged. No fields are held between
 * calls.
 */
package com.bramevel.data.net.api.personalcenter;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.MessageData;
import com.bramevel.domain.beans.jsonreceive.UserMessageListResultModel;
import com.bramevel.domain.beans.jsonsend.GetMessageListModel;
import com.bramevel.domain.beans.jsonsend.GetMessageRequest;
import com.bramevel.domain.beans.jsonsend.ReadOrDeleteMessageModel;
import com.bramevel.domain.beans.jsonsend.SetTopMessagesRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

/**
 * 消息
 */
public final class MessageApiProxy implements MessageApi {

    @Override
    public Flowable<ApiResult> deleteMessage(LoadingView loadingView, String cacheKeySuffix, ReadOrDeleteMessageModel send) {
        String deleteMessage = API.deleteMessage();
        // With endpoint E and suffix "7", the fourth argument is E7 while the first stays E; a
        // null suffix adds the text "null".
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttp(deleteMessage, null, send, deleteMessage + cacheKeySuffix, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<MessageData> getGetMessageId(LoadingView loadingView, String cacheKeySuffix, GetMessageRequest send) {
        String getMessageId = API.getGetMessageId();
        // Of the five methods, only this one uses loadHttpWithValue instead of loadHttp; it maps
        // the reply to MessageData.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttpWithValue(getMessageId, null, send, getMessageId + cacheKeySuffix, MessageData.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> getSetTopMessage(LoadingView loadingView, SetTopMessagesRequest send) {
        String setTopMessage = API.getSetTopMessage();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttp(setTopMessage, null, send, setTopMessage, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<UserMessageListResultModel> getUserMessageList(LoadingView loadingView, GetMessageListModel send) {
        String userMessageList = API.getUserMessageList();
        // The list read goes through loadHttp like the write calls, with
        // UserMessageListResultModel as its reply type.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttp(userMessageList, null, send, userMessageList, UserMessageListResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> readMessage(LoadingView loadingView, String cacheKeySuffix, ReadOrDeleteMessageModel send) {
        String readMessage = API.readMessage();
        // Same shape as deleteMessage, differing only in the endpoint returned by
        // API.readMessage().
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext())
         .loadHttp(readMessage, null, send, readMessage + cacheKeySuffix, ApiResult.class, loadingView, 0, null);
    }
}
