package com.bramevel.data.net.api.teacher;

import com.bramevel.common.beans.jsonsend.ClsReviewSummaryRequest;
import com.bramevel.domain.beans.jsonreceive.ClsReviewSummaryModel;
import com.bramevel.domain.beans.jsonreceive.DefaultSelectedObject;
import com.bramevel.domain.beans.jsonreceive.KnowledgePointModelList;
import com.bramevel.domain.beans.jsonsend.DefaultSelectedRequest;
import com.bramevel.domain.beans.jsonsend.GetKnowledgeBySectionRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.f_2;

/**
 * Class evaluation queries. All three take the LoadingView first and a request bean second.
 */
public interface ClassEvaluationApi {
    f_2<ClsReviewSummaryModel> getClsSummary(LoadingView loadingView, ClsReviewSummaryRequest bean);

    f_2<DefaultSelectedObject> getEvaluationDefault(LoadingView loadingView, DefaultSelectedRequest bean);

    f_2<KnowledgePointModelList> getKnowledgeBySection(LoadingView loadingView, GetKnowledgeBySectionRequest bean);
}
