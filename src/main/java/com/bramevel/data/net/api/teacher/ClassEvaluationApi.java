/*
 * Declares three class-evaluation calls, each taking a LoadingView and a request bean and
 * returning a Flowable of its reply model; ClassEvaluationApiProxy maps each one to an endpoint in
 * API.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.common.beans.jsonsend.ClsReviewSummaryRequest;
import com.bramevel.domain.beans.jsonreceive.ClsReviewSummaryModel;
import com.bramevel.domain.beans.jsonreceive.DefaultSelectedObject;
import com.bramevel.domain.beans.jsonreceive.KnowledgePointModelList;
import com.bramevel.domain.beans.jsonsend.DefaultSelectedRequest;
import com.bramevel.domain.beans.jsonsend.GetKnowledgeBySectionRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public interface ClassEvaluationApi {
    /**
     * Its request bean comes from the common package, unlike the other two methods.
     */
    Flowable<ClsReviewSummaryModel> getClsSummary(LoadingView loadingView, ClsReviewSummaryRequest bean);

    Flowable<DefaultSelectedObject> getEvaluationDefault(LoadingView loadingView, DefaultSelectedRequest bean);

    Flowable<KnowledgePointModelList> getKnowledgeBySection(LoadingView loadingView, GetKnowledgeBySectionRequest bean);
}
