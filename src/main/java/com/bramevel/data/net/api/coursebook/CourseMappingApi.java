/*
 * Declares the course-mapping network calls: capability and course-mapping evaluations, question
 * counts and statistics per book, the mapping for a book version, the chapters of a course, and
 * saving a selected evaluation. Some methods also take a refreshTag string, which the proxy
 * appends to the URL it hands to the client. getCourseMappingByBookVersionId has two overloads,
 * with and without that tag.
 */
package com.bramevel.data.net.api.coursebook;

import com.bramevel.domain.beans.jsonreceive.AllCourseInfoAndCourseMappingQuestionCountList;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.CapabilityEvaluationResultModel;
import com.bramevel.domain.beans.jsonreceive.ChapterSectionResult;
import com.bramevel.domain.beans.jsonreceive.CourseMappingEvaluationResultModel;
import com.bramevel.domain.beans.jsonreceive.CourseMappingInfo;
import com.bramevel.domain.beans.jsonreceive.QuestionBookStatisticByCourseResult;
import com.bramevel.domain.beans.jsonsend.BookVersionModel;
import com.bramevel.domain.beans.jsonsend.CapabilityEvaluationRequest;
import com.bramevel.domain.beans.jsonsend.ChapterByCourseModel;
import com.bramevel.domain.beans.jsonsend.CourseMappingEvaluationRequest;
import com.bramevel.domain.beans.jsonsend.GetCourseMappingListModel;
import com.bramevel.domain.beans.jsonsend.GetQuestionBookStatisticRequest;
import com.bramevel.domain.beans.jsonsend.SaveEvaluationSelectedRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

public interface CourseMappingApi {
    Flowable<CapabilityEvaluationResultModel> getCourseMappingCapabilityEvaluation(LoadingView provider, CapabilityEvaluationRequest model, String refreshTag);

    Flowable<AllCourseInfoAndCourseMappingQuestionCountList> getBooksQuestionCount(LoadingView provider, GetCourseMappingListModel request, String refreshTag);

    /**
     * The only method here whose reply is a list; its elements are
     * QuestionBookStatisticByCourseResult.
     */
    Flowable<List<QuestionBookStatisticByCourseResult>> getQuestionBookStatistic(LoadingView provider, GetQuestionBookStatisticRequest bookStatisticRequest);

    /**
     * The tagged overload lets a caller pass a different refreshTag for each request, while the
     * untagged one below passes the plain URL.
     */
    Flowable<CourseMappingInfo> getCourseMappingByBookVersionId(LoadingView provider, BookVersionModel request, String refreshTag);

    Flowable<CourseMappingInfo> getCourseMappingByBookVersionId(LoadingView provider, BookVersionModel request);

    Flowable<CourseMappingEvaluationResultModel> getCourseMappingEvaluation(LoadingView provider, CourseMappingEvaluationRequest courseMappingEvaluationRequest);

    Flowable<ChapterSectionResult> getChapterByCourse(LoadingView provider, ChapterByCourseModel request);

    Flowable<ApiResult> saveEvaSelected(LoadingView provider, SaveEvaluationSelectedRequest request);
}
