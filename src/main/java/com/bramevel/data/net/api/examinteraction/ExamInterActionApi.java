/*
 * Declares the exam interaction calls: fetching a conversation's messages, adding a message and
 * deleting one. Each takes a LoadingView and a request bean and returns a Flowable of the reply.
 */
package com.bramevel.data.net.api.examinteraction;

import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ExamInteractionModel;
import com.bramevel.domain.beans.jsonreceive.SaveInteractionMessageResultModel;
import com.bramevel.domain.beans.jsonsend.AddInteractionMessageRequest;
import com.bramevel.domain.beans.jsonsend.GetInteractionConversationRequest;
import com.bramevel.domain.beans.jsonsend.InteractionMessageBaseRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public interface ExamInterActionApi {
    Flowable<ExamInteractionModel> getCommentList(LoadingView provider, GetInteractionConversationRequest request);

    /**
     * Here refreshTag comes before the request bean, unlike the course-mapping methods, where it
     * comes last.
     */
    Flowable<SaveInteractionMessageResultModel> addInteractionConversation(LoadingView provider, String refreshTag, AddInteractionMessageRequest request);

    Flowable<ApiResult> getDeleteInteractionMessage(LoadingView provider, InteractionMessageBaseRequest request);
}
