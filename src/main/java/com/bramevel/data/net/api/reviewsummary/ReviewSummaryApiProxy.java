/*
 * Implements ReviewSummaryApi by turning each call into one HttpClientRetro request. Each method
 * fetches its address from API, gets the client for the LoadingView's request context, and passes
 * the address, the body, the response class and the LoadingView, with null, 0 and null in the
 * remaining slots. Five methods call loadHttp with the address repeated as the fourth argument.
 * getClassRoomCourseRankingInfo instead calls loadHttpWithValue and puts the suffixed keyUrl in
 * that slot. No fields are kept, so every instance behaves the same.
 */
package com.bramevel.data.net.api.reviewsummary;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ClassRoomCourseRankingModel;
import com.bramevel.domain.beans.jsonreceive.CourseEvaluationList;
import com.bramevel.domain.beans.jsonreceive.EvaluationHistoryResultModel;
import com.bramevel.domain.beans.jsonreceive.KnowledgePointEvaluationResultModel;
import com.bramevel.domain.beans.jsonreceive.QuestionInfoForExplainationResultModel;
import com.bramevel.domain.beans.jsonsend.EvaluationCourseIds;
import com.bramevel.domain.beans.jsonsend.EvaluationHistoryRequest;
import com.bramevel.domain.beans.jsonsend.ExamVirtualSetModel;
import com.bramevel.domain.beans.jsonsend.GetClassCourseRankingInfoRequest;
import com.bramevel.domain.beans.jsonsend.GetCourseMappingBookListModel;
import com.bramevel.domain.beans.jsonsend.GetCourseMappingListModel;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

public final class ReviewSummaryApiProxy implements ReviewSummaryApi {

    @Override
    public Flowable<EvaluationHistoryResultModel> getEvaluationHistorySummaryByDay(LoadingView loadingView, EvaluationHistoryRequest param) {
        String url = API.getEvaluationHistorySummaryByDay();
        // loadingView must be non-null, here and in every method, because getRequestContext() is
        // called on it first.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, param, url, EvaluationHistoryResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ClassRoomCourseRankingModel> getClassRoomCourseRankingInfo(LoadingView loadingView, GetClassCourseRankingInfoRequest param, String tagSuffix) {
        // The address sent to is always url, so the caller's tagSuffix never changes where the
        // request goes.
        String url = API.getClassRoomCourseRankingInfo();
        // Plain string concatenation: with url "/rank" and tagSuffix "?c=3" this gives "/rank?c=3".
        // A null tagSuffix appends the text "null".
        String keyUrl = url + tagSuffix;
        // Only the fourth argument differs from the other methods. Two calls with the suffixes
        // "?c=3" and "?c=4" pass "/rank?c=3" and "/rank?c=4" there, while both still send to
        // "/rank".
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, param, keyUrl, ClassRoomCourseRankingModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<QuestionInfoForExplainationResultModel> getExamExplainationInfo(LoadingView loadingView, ExamVirtualSetModel param) {
        String url = API.getExamExplainationInfo();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, param, url, QuestionInfoForExplainationResultModel.class, loadingView, 0, null);
    }


    @Override
    public Flowable<KnowledgePointEvaluationResultModel> getCourseMappingSectionSummary(LoadingView loadingView, GetCourseMappingBookListModel param) {
        String url = API.getCourseMappingSectionSummary();
        // Shares its response class with getCourseKnowledgePointSummary, and only the address and
        // body type differ.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, param, url, KnowledgePointEvaluationResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<KnowledgePointEvaluationResultModel> getCourseKnowledgePointSummary(LoadingView loadingView, GetCourseMappingListModel param) {
        String url = API.getCourseKnowledgePointSummary();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, param, url, KnowledgePointEvaluationResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<CourseEvaluationList> getCourseEvaluationListByUser(LoadingView loadingView, EvaluationCourseIds param) {
        String url = API.getCourseEvaluationListByUser();
        // Passes the EvaluationCourseIds through unchanged as the body and yields a single
        // CourseEvaluationList.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(url, null, param, url, CourseEvaluationList.class, loadingView, 0, null);
    }
}
