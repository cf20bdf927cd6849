/*
 * Declares the tag operations of the data layer as methods that take a LoadingView plus a request
 * bean and return an RxJava Flowable of the reply type; TagApiProxy implements each one by mapping
 * it to one endpoint.
 */
package com.bramevel.data.net.api.tag;

import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.CommonlyUsedTagObject;
import com.bramevel.domain.beans.jsonreceive.TagObject;
import com.bramevel.domain.beans.jsonsend.AddTagRequest;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.DeleteTagRequest;
import com.bramevel.domain.beans.jsonsend.GetTagListRequest;
import com.bramevel.domain.beans.jsonsend.SaveTagQuestionRequest;
import com.bramevel.domain.beans.jsonsend.TagUsedTimeStatisticsRequest;
import com.bramevel.domain.beans.jsonsend.UpdateTagRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import okhttp3.Response;

public interface TagApi {
    /**
     * Emits an Integer, the only method here whose reply type is a boxed number rather than a
     * bean.
     */
    Flowable<Integer> getAddTag(LoadingView loadingView, AddTagRequest bean);

    Flowable<ApiResult> getDeleteTag(LoadingView loadingView, DeleteTagRequest requestModel);

    Flowable<CommonlyUsedTagObject> getGetCommonlyUsedTags(LoadingView loadingView, BaseSend baseSend);

    Flowable<TagObject> getGetTagList(LoadingView loadingView, GetTagListRequest bean);

    Flowable<ApiResult> getSaveTagQuestion(LoadingView loadingView, SaveTagQuestionRequest requestModel);

    /**
     * Unlike the other methods, this one yields the raw OkHttp Response, so decoding the body is
     * left to the subscriber.
     */
    Flowable<Response> getTagUsedTimeStatistics(LoadingView loadingView, TagUsedTimeStatisticsRequest timeStatisticsRequest);

    /**
     * Use this overload when no suffix is needed; the implementation passes the endpoint
     * unchanged.
     */
    Flowable<ApiResult> getUpdateTag(LoadingView loadingView, UpdateTagRequest updateTagRequest);

    /**
     * Uses the same endpoint as the two-argument overload. tagSuffix is appended only to the fourth
     * request argument; the first argument stays the plain endpoint.
     */
    Flowable<ApiResult> getUpdateTag(LoadingView loadingView, UpdateTagRequest updateTagRequest, final String tagSuffix);
}
