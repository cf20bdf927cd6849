/*
 * Implements ExamInterActionApi by sending one HTTP request per call through HttpClientRetro,
 * after looking up the endpoint in API and getting a client for the provider's request context.
 * Only addInteractionConversation changes the fourth argument, by appending refreshTag to the URL;
 * the other two pass the URL twice. No state is kept between calls.
 */
package com.bramevel.data.net.api.examinteraction;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ExamInteractionModel;
import com.bramevel.domain.beans.jsonreceive.SaveInteractionMessageResultModel;
import com.bramevel.domain.beans.jsonsend.AddInteractionMessageRequest;
import com.bramevel.domain.beans.jsonsend.GetInteractionConversationRequest;
import com.bramevel.domain.beans.jsonsend.InteractionMessageBaseRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public final class ExamInterActionApiProxy implements ExamInterActionApi {

    @Override
    public Flowable<ExamInteractionModel> getCommentList(LoadingView provider, GetInteractionConversationRequest request) {
        String url = API.getInteractionConversation();
        return HttpClientRetro.getHttpClient(provider.getRequestContext())
                .loadHttpWithValue(url,
                        null,
                        request,
                        url,
                        ExamInteractionModel.class,
                        provider,
                        0,
                        null);
    }

    @Override
    public Flowable<SaveInteractionMessageResultModel> addInteractionConversation(LoadingView provider, String refreshTag, AddInteractionMessageRequest request) {
        String url = API.getAddInteractionConversation();
        // A null refreshTag puts the URL followed by the text "null" in the fourth argument, while
        // the request itself still targets the plain url.
        return HttpClientRetro.getHttpClient(provider.getRequestContext())
                .loadHttpWithValue(url,
                        null,
                        request,
                        url + refreshTag,
                        SaveInteractionMessageResultModel.class,
                        provider,
                        0,
                        null);
    }

    @Override
    public Flowable<ApiResult> getDeleteInteractionMessage(LoadingView provider, InteractionMessageBaseRequest request) {
        String url = API.getDeleteInteractionMessage();
        // Delete uses loadHttp with ApiResult, while both other calls in this class use
        // loadHttpWithValue with their own reply models.
        return HttpClientRetro.getHttpClient(provider.getRequestContext())
                .loadHttp(url,
                        null,
                        request,
                        url,
                        ApiResult.class,
                        provider,
                        0,
                        null);
    }

}
