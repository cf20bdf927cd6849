/*
 * Implements TagApi by turning each call into one HTTP request. It reads the endpoint string from
 * API, gets an HttpClientRetro client for the LoadingView's request context, and passes the
 * endpoint, the request bean, the reply class and the LoadingView, with null as the second
 * argument and 0, null as the last two. loadHttpWithValue serves the add, commonly-used and list
 * calls, loadHttp serves delete, save question and both updates, and loadHttpDefault serves the
 * statistics call. The class has no fields, so calls share no state here.
 */
package com.bramevel.data.net.api.tag;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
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

public final class TagApiProxy implements TagApi {
    @Override
    public Flowable<Integer> getAddTag(LoadingView loadingView, AddTagRequest bean) {
        String addtag = API.getAddTag();
        // Integer.class makes the Flowable emit a boxed Integer, matching the interface's
        // Flowable<Integer>.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(addtag, null, bean, addtag, Integer.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> getDeleteTag(LoadingView loadingView, DeleteTagRequest requestModel) {
        // The endpoint is read from API on every call rather than stored in a field.
        String deletetag = API.getDeleteTag();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(deletetag, null, requestModel, deletetag, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<CommonlyUsedTagObject> getGetCommonlyUsedTags(LoadingView loadingView, BaseSend baseSend) {
        String getcommonlyusedtags = API.getGetCommonlyUsedTags();
        // BaseSend is sent as the body here, the one tag call that does not use a dedicated
        // request type.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(getcommonlyusedtags, null, baseSend, getcommonlyusedtags, CommonlyUsedTagObject.class, loadingView, 0, null);
    }

    @Override
    public Flowable<TagObject> getGetTagList(LoadingView loadingView, GetTagListRequest bean) {
        String gettaglist = API.getGetTagList();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(gettaglist, null, bean, gettaglist, TagObject.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> getSaveTagQuestion(LoadingView loadingView, SaveTagQuestionRequest requestModel) {
        String savetagquestion = API.getSaveTagQuestion();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(savetagquestion, null, requestModel, savetagquestion, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<Response> getTagUsedTimeStatistics(LoadingView loadingView, TagUsedTimeStatisticsRequest timeStatisticsRequest) {
        String tagusedtimestatistics = API.getTagUsedTimeStatistics();
        // No reply class is passed here, which is why the result is Flowable<Response> rather than
        // a parsed bean.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpDefault(tagusedtimestatistics, null, timeStatisticsRequest, tagusedtimestatistics, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> getUpdateTag(LoadingView loadingView, UpdateTagRequest updateTagRequest) {
        String updatetag = API.getUpdateTag();
        // This overload passes the plain endpoint as the fourth argument. It matches the
        // three-argument overload only when tagSuffix is empty.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(updatetag, null, updateTagRequest, updatetag, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> getUpdateTag(LoadingView loadingView, UpdateTagRequest updateTagRequest, String tagSuffix) {
        String updatetag = API.getUpdateTag();
        // Only the fourth argument gets the suffix. With endpoint "u" and tagSuffix "/7" it is "u/7",
        // while the first argument stays "u". Because this is Java string concatenation, a null
        // tagSuffix appends the text "null".
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(updatetag, null, updateTagRequest, updatetag + tagSuffix, ApiResult.class, loadingView, 0, null);
    }
}
