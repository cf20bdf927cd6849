package com.bramevel.data.net.api.questionbooks;

import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.LatestQuestionsModel;
import com.bramevel.domain.beans.jsonreceive.WrongFilterModel;
import com.bramevel.domain.beans.jsonreceive.WrongQuesListResultModel;
import com.bramevel.domain.beans.jsonsend.ExportSend;
import com.bramevel.domain.beans.jsonsend.LatestBookQuestionsRequest;
import com.bramevel.domain.beans.jsonsend.LatestWrongListSend;
import com.bramevel.domain.beans.jsonsend.SectionListModel;
import com.bramevel.domain.beans.jsonsend.WrongFilterSend;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

/**
 * Question book requests. Each call takes the LoadingView the request is tied to and a request
 * body, and returns a Flowable of the typed response model.
 */
public interface QuestionBooksApi {
    Flowable<WrongFilterModel> getWrongFilter(LoadingView loadingView, WrongFilterSend model);

    Flowable<WrongQuesListResultModel> getSectionQuestionIdList(LoadingView loadingView, SectionListModel model);

    Flowable<LatestQuestionsModel> getLatestWrongQuestions(LoadingView loadingView, LatestWrongListSend model);

    Flowable<LatestQuestionsModel> getLatestBookQus(LoadingView loadingView, LatestBookQuestionsRequest model);

    /**
     * Export answers with the generic ApiResult rather than a dedicated model.
     */
    Flowable<ApiResult> exportWrongQuestion(LoadingView loadingView, ExportSend model);
}
