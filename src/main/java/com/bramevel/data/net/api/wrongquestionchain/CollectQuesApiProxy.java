package com.bramevel.data.net.api.wrongquestionchain;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.QuestionCollectModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public final class CollectQuesApiProxy implements CollectQuesApi {
    @Override
    public Flowable<ApiResult> collectQues(LoadingView loadingView, QuestionCollectModel preRequest, String tagSuffix) {
        String addQuestionFAV = API.getAddQuestionFAV();
        // tagSuffix is appended only to the fourth argument; the first stays the bare endpoint, and the
        // model is sent as the third.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(addQuestionFAV, null, preRequest, addQuestionFAV + tagSuffix, ApiResult.class, loadingView, 0, null);
    }
}
