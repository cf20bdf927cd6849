package com.bramevel.data.net.api.wrongquestionchain;

import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonsend.QuestionCollectModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public interface CollectQuesApi {
    /**
     * The string tagSuffix is appended to the endpoint in the proxy's fourth argument.
     */
    Flowable<ApiResult> collectQues(LoadingView loadingView, QuestionCollectModel questionCollectModel, String tagSuffix);
}
