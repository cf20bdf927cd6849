/*
 * Declares the message operations: send a text message, fetch one page of messages, and mark
 * messages read. Each returns an RxJava Flowable of the parsed reply and takes a LoadingView that
 * the implementation uses to reach its HTTP client.
 */
package com.bramevel.data.net.api.messagecenter;

import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.MessagesModel;
import com.bramevel.domain.beans.jsonreceive.SendMsgRes;
import com.bramevel.domain.beans.jsonsend.GetMessagesRequest;
import com.bramevel.domain.beans.jsonsend.MessageReadedRequest;
import com.bramevel.domain.beans.jsonsend.SendMessageRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.Map;

public interface MessageCenter {
    /**
     * This is the only one of the three calls that takes a headers map from the caller.
     */
    Flowable<SendMsgRes> sendTextMessage(LoadingView loadingView, SendMessageRequest sendMessageRequest, Map<String, String> headers);

    Flowable<MessagesModel> getMessageForPage(LoadingView loadingView, GetMessagesRequest getMessagesRequest);

    Flowable<ApiResult> setMsgReaded(LoadingView loadingView, MessageReadedRequest messageReadedRequest);
}
