/*
 * Declares the review and evaluation summary requests. Each method takes the LoadingView the
 * request belongs to plus a typed request body, and returns a Flowable of the response model.
 * getClassRoomCourseRankingInfo is the only one with a third parameter.
 */
package com.bramevel.data.net.api.reviewsummary;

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

public interface ReviewSummaryApi {

    /**
     * Implemented with loadHttp, like every method here except getClassRoomCourseRankingInfo,
     * which uses loadHttpWithValue.
     */
    Flowable<EvaluationHistoryResultModel> getEvaluationHistorySummaryByDay(LoadingView loadingView, EvaluationHistoryRequest param);

    /**
     * Unlike the others, this takes an extra tagSuffix. The implementation appends it only to the
     * fourth argument, and the request address still comes from API.
     */
    Flowable<ClassRoomCourseRankingModel> getClassRoomCourseRankingInfo(LoadingView loadingView, GetClassCourseRankingInfoRequest param, String tagSuffix);

    Flowable<QuestionInfoForExplainationResultModel> getExamExplainationInfo(LoadingView loadingView, ExamVirtualSetModel param);


    /**
     * This method and getCourseKnowledgePointSummary return the same
     * KnowledgePointEvaluationResultModel but take different request types,
     * GetCourseMappingBookListModel versus GetCourseMappingListModel, so the caller chooses by the
     * request it holds.
     */
    Flowable<KnowledgePointEvaluationResultModel> getCourseMappingSectionSummary(LoadingView loadingView, GetCourseMappingBookListModel param);

    Flowable<KnowledgePointEvaluationResultModel> getCourseKnowledgePointSummary(LoadingView loadingView, GetCourseMappingListModel param);

    Flowable<CourseEvaluationList> getCourseEvaluationListByUser(LoadingView loadingView, EvaluationCourseIds param);
}
