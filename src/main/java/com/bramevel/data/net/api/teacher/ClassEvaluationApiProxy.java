/*
 * Implements ClassEvaluationApi with one request per method, and all three go through
 * loadHttpWithValue. The endpoint string from API goes in as first and fourth argument, the bean
 * third, the reply class fifth, then the LoadingView, 0 and null. The call runs on an
 * HttpClientRetro client obtained for the LoadingView's request context.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.common.beans.jsonsend.ClsReviewSummaryRequest;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ClsReviewSummaryModel;
import com.bramevel.domain.beans.jsonreceive.DefaultSelectedObject;
import com.bramevel.domain.beans.jsonreceive.KnowledgePointModelList;
import com.bramevel.domain.beans.jsonsend.DefaultSelectedRequest;
import com.bramevel.domain.beans.jsonsend.GetKnowledgeBySectionRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public final class ClassEvaluationApiProxy implements ClassEvaluationApi {
    @Override
    public Flowable<ClsReviewSummaryModel> getClsSummary(LoadingView loadingView, ClsReviewSummaryRequest bean) {
        // getClsSummary reads API.getClsSummaryPoints(), so the method name and the getter name
        // differ.
        String clssummarypoints = API.getClsSummaryPoints();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(clssummarypoints, null, bean, clssummarypoints, ClsReviewSummaryModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<DefaultSelectedObject> getEvaluationDefault(LoadingView loadingView, DefaultSelectedRequest bean) {
        String evaluationdefault = API.getEvaluationDefault();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(evaluationdefault, null, bean, evaluationdefault, DefaultSelectedObject.class, loadingView, 0, null);
    }

    @Override
    public Flowable<KnowledgePointModelList> getKnowledgeBySection(LoadingView loadingView, GetKnowledgeBySectionRequest bean) {
        String knowledgebysection = API.getKnowledgeBySection();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(knowledgebysection, null, bean, knowledgebysection, KnowledgePointModelList.class, loadingView, 0, null);
    }
}
