/*
 * Implements QuestionBooksApi by sending each call as one request through HttpClientRetro. Every
 * method reads its address from a static API getter at call time and gets the client for the
 * LoadingView's request context. It passes that address as both the first and fourth arguments,
 * the request body third, then the response class, the LoadingView, 0 and null, with null in the
 * second slot. The class has no fields, so calls share no state here.
 */
package com.bramevel.data.net.api.questionbooks;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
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

public final class QuestionBooksApiProxy implements QuestionBooksApi {
    @Override
    public Flowable<WrongFilterModel> getWrongFilter(LoadingView loadingView, WrongFilterSend param) {
        String url = API.getWrongFilter();
        // A null loadingView throws NullPointerException at getRequestContext() before any request
        // is built, and the same holds for every method in this class.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, param, url, WrongFilterModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<WrongQuesListResultModel> getSectionQuestionIdList(LoadingView loadingView, SectionListModel param) {
        String url = API.getSectionQuestionIdList();
        // This method and exportWrongQuestion call loadHttp, while the other three call
        // loadHttpWithValue with the same argument order.
        Flowable<WrongQuesListResultModel> s = HttpClientRetro.getHttpClient(loadingView.getRequestContext()).
                loadHttp(url, null, param, url, WrongQuesListResultModel.class, loadingView, 0, null);
        return s;
    }

    @Override
    public Flowable<LatestQuestionsModel> getLatestWrongQuestions(LoadingView loadingView, LatestWrongListSend param) {
        String url = API.getLatestWrongQuestions();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, param, url, LatestQuestionsModel.class, loadingView, 0, null);
    }

    /**
     * Returns the same LatestQuestionsModel type as getLatestWrongQuestions, but from its own API
     * address and with a LatestBookQuestionsRequest body.
     */
    @Override
    public Flowable<LatestQuestionsModel> getLatestBookQus(LoadingView loadingView, LatestBookQuestionsRequest param) {
        String url = API.getLatestBookQus();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(url, null, param, url, LatestQuestionsModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> exportWrongQuestion(LoadingView loadingView, ExportSend param) {
        String url = API.exportWrongQuestion();
        Flowable<ApiResult> s = HttpClientRetro.getHttpClient(loadingView.getRequestContext()).
                loadHttp(url, null, param, url, ApiResult.class, loadingView, 0, null);
        return s;
    }
}
