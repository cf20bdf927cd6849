package com.bramevel.data.net.api.personalcenter;

import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.MessageData;
import com.bramevel.domain.beans.jsonreceive.UserMessageListResultModel;
import com.bramevel.domain.beans.jsonsend.GetMessageListModel;
import com.bramevel.domain.beans.jsonsend.GetMessageRequest;
import com.bramevel.domain.beans.jsonsend.ReadOrDeleteMessageModel;
import com.bramevel.domain.beans.jsonsend.SetTopMessagesRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.f_2;

/**
 * 消息
 */
public interface MessageApi {

    /**
     * cacheKeySuffix is appended only to the fourth loader argument. The request URL does not
     * change.
     */
    f_2<ApiResult> deleteMessage(LoadingView loadingView, String cacheKeySuffix, ReadOrDeleteMessageModel send);

    f_2<MessageData> getGetMessageId(LoadingView loadingView, String cacheKeySuffix, GetMessageRequest send);

    /**
     * No suffix parameter here, so every call passes the same fourth argument.
     */
    f_2<ApiResult> getSetTopMessage(LoadingView loadingView, SetTopMessagesRequest send);

    f_2<UserMessageListResultModel> getUserMessageList(LoadingView loadingView, GetMessageListModel send);

    /**
     * This takes the same request model as deleteMessage but uses its own endpoint.
     */
    f_2<ApiResult> readMessage(LoadingView loadingView, String cacheKeySuffix, ReadOrDeleteMessageModel send);
}
