/*
 * Implements CourseMappingApi with one HTTP request per call through HttpClientRetro. Each method
 * looks up the endpoint in API, gets a client for the provider's request context, and passes the
 * request bean, the reply class and the provider. Methods that take refreshTag pass url +
 * refreshTag as the fourth argument but keep the plain url as the first; the rest pass url in both
 * places. Three client calls are used: loadHttp, loadHttpWithValue, and loadHttpWithList for the
 * one list reply. No fields are held, so calls share no state.
 */
package com.bramevel.data.net.api.coursebook;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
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

public final class CourseMappingApiProxy implements CourseMappingApi {

    @Override
    public Flowable<CapabilityEvaluationResultModel> getCourseMappingCapabilityEvaluation(LoadingView provider, CapabilityEvaluationRequest model, String refreshTag) {
        String url = API.getCourseMappingCapabilityEvaluation();
        // refreshTag is joined with +, so url "u" with tag "1" gives "u1" as the fourth argument.
        // A null tag becomes the text "null", giving "unull" rather than an exception.
        return HttpClientRetro.getHttpClient(provider.getRequestContext())
                .loadHttp(url,
                        null,
                        model,
                        url + refreshTag,
                        CapabilityEvaluationResultModel.class,
                        provider,
                        0,
                        null);
    }

    @Override
    public Flowable<AllCourseInfoAndCourseMappingQuestionCountList> getBooksQuestionCount(LoadingView provider, GetCourseMappingListModel request, String refreshTag) {
        // Tags are handled as in the capability evaluation call: refreshTag changes only the
        // fourth argument, never the endpoint in the first.
        String url = API.getBooksQuestionCount();
        return HttpClientRetro.getHttpClient(provider.getRequestContext())
                .loadHttp(url,
                        null,
                        request,
                        url + refreshTag,
                        AllCourseInfoAndCourseMappingQuestionCountList.class,
                        provider,
                        0,
                        null);
    }

    @Override
    public Flowable<List<QuestionBookStatisticByCourseResult>> getQuestionBookStatistic(LoadingView provider, GetQuestionBookStatisticRequest request) {
        String url = API.getQuestionBookStatistic();
        // loadHttpWithList gets the element class QuestionBookStatisticByCourseResult rather than
        // a List type, yet the declared return is a Flowable of List of that class. There is no
        // refreshTag, so url is passed twice.
        return HttpClientRetro.getHttpClient(provider.getRequestContext())
                .loadHttpWithList(url,
                        null,
                        request,
                        url,
                        QuestionBookStatisticByCourseResult.class,
                        provider,
                        0,
                        null);
    }

    @Override
    public Flowable<CourseMappingInfo> getCourseMappingByBookVersionId(LoadingView provider, BookVersionModel request, String refreshTag) {
        String url = API.getCourseMappingByBookVersionId();
        // This overload and the next one hit the same endpoint with the same client call and reply
        // class. They differ only in the fourth argument: url + refreshTag here, url alone below.
        return HttpClientRetro.getHttpClient(provider.getRequestContext())
                .loadHttpWithValue(url,
                        null,
                        request,
                        url + refreshTag,
                        CourseMappingInfo.class,
                        provider,
                        0,
                        null);
    }

    @Override
    public Flowable<CourseMappingInfo> getCourseMappingByBookVersionId(LoadingView provider, BookVersionModel request) {
        String url = API.getCourseMappingByBookVersionId();
        // Keep this in step with the tagged overload above: a change to its endpoint, client call
        // or reply class belongs in both.
        return HttpClientRetro.getHttpClient(provider.getRequestContext())
                .loadHttpWithValue(url,
                        null,
                        request,
                        url,
                        CourseMappingInfo.class,
                        provider,
                        0,
                        null);
    }

    @Override
    public Flowable<CourseMappingEvaluationResultModel> getCourseMappingEvaluation(LoadingView provider, CourseMappingEvaluationRequest courseMappingEvaluationRequest) {
        // The URL comes from API.getGetCourseMappingEvaluation, whose name differs from this
        // method's. The reply is parsed through loadHttp into CourseMappingEvaluationResultModel,
        // with url passed twice.
        String url = API.getGetCourseMappingEvaluation();
        return HttpClientRetro.getHttpClient(provider.getRequestContext())
                .loadHttp(url,
                        null,
                        courseMappingEvaluationRequest,
                        url,
                        CourseMappingEvaluationResultModel.class,
                        provider,
                        0,
                        null);
    }

    @Override
    public Flowable<ChapterSectionResult> getChapterByCourse(LoadingView provider, ChapterByCourseModel request) {
        String url = API.getChapterByCourse();
        // This call has no refreshTag, so every call for chapters passes the same plain url in
        // both URL positions. Only the bean changes from one call to the next.
        return HttpClientRetro.getHttpClient(provider.getRequestContext())
                .loadHttpWithValue(url,
                        null,
                        request,
                        url,
                        ChapterSectionResult.class,
                        provider,
                        0,
                        null);
    }

    @Override
    public Flowable<ApiResult> saveEvaSelected(LoadingView provider, SaveEvaluationSelectedRequest request) {
        String url = API.saveEvaSelected();
        // This follows the same pattern as saveUserBookVersionMapping in BookVersionApiProxy: a
        // save bean sent through loadHttp, with the reply parsed as ApiResult.
        return HttpClientRetro.getHttpClient(provider.getRequestContext())
                .loadHttp(url,
                        null,
                        request,
                        url,
                        ApiResult.class,
                        provider,
                        0,
                        null);
    }

}
