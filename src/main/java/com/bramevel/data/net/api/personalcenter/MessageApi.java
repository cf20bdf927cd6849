/*
 * Declares five message calls, each taking a LoadingView and a request bean and returning a
 * Flowable of the reply; MessageApiProxy implements them.
 */
package com.bramevel.data.net.api.personalcenter;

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
public interface MessageApi {

    /**
     * cacheKeySuffix is also taken by getGetMessageId and readMessage. In each case the proxy
     * appends it only to the endpoint copy in the client call's fourth argument.
     */
    Flowable<ApiResult> deleteMessage(LoadingView loadingView, String cacheKeySuffix, ReadOrDeleteMessageModel send);

    Flowable<MessageData> getGetMessageId(LoadingView loadingView, String cacheKeySuffix, GetMessageRequest send);

    Flowable<ApiResult> getSetTopMessage(LoadingView loadingView, SetTopMessagesRequest send);

    Flowable<UserMessageListResultModel> getUserMessageList(LoadingView loadingView, GetMessageListModel send);

    Flowable<ApiResult> readMessage(LoadingView loadingView, String cacheKeySuffix, ReadOrDeleteMessageModel send);
}
