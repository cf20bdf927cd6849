/*
 * Implements PaperApi by mapping each method to one endpoint string from API and one
 * HttpClientRetro call. Every method follows the same steps: read the url, get a client for the
 * view's request context, and return the Flowable that the client builds from the url, the request
 * bean, the reply class and the view. The methods share no state, so they may be called in any
 * order.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.CorrectQuestionView;
import com.bramevel.domain.beans.jsonreceive.ExamRecordDetailView;
import com.bramevel.domain.beans.jsonreceive.QuestionInfoModel;
import com.bramevel.domain.beans.jsonreceive.QuestionReadProgressModel;
import com.bramevel.domain.beans.jsonreceive.ReadInfoModel;
import com.bramevel.domain.beans.jsonsend.BeginReadRequest;
import com.bramevel.domain.beans.jsonsend.CorrectQuestionRequest;
import com.bramevel.domain.beans.jsonsend.ExamRecordDetailForTeacherRequest;
import com.bramevel.domain.beans.jsonsend.GetQuestionInfoRequest;
import com.bramevel.domain.beans.jsonsend.ReadInfoRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

public final class PaperApiProxy implements PaperApi {
    @Override
    public Flowable<List<QuestionReadProgressModel>> getReadPaperProgress(LoadingView mvpView, ReadInfoRequest request) {
        // mvpView must be non-null, because getRequestContext() is called on it before any request
        // exists; the same view is also passed on to the client.
        String url = API.getReadPaperProgress();
        // loadHttpWithList receives the element class QuestionReadProgressModel rather than a List
        // type, matching the List return type, and the url fills both the first and the fourth
        // argument slots.
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithList(url, null, request, url, QuestionReadProgressModel.class, mvpView, 0, null);
    }

    @Override
    public Flowable<Object> getBeginReadJuanZi(LoadingView mvpView, BeginReadRequest request) {
        String url = API.getBeginReadJuanZi();
        // Object.class is the target type here, so the Flowable emits whatever the client decodes,
        // without a specific bean.
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithValue( url,null,request, url, Object.class, mvpView, 0, null);
    }

    @Override
    public Flowable<ReadInfoModel> getReadJuanZiInfo(LoadingView mvpView, ReadInfoRequest request) {
        String url = API.getReadJuanZiInfo();
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithValue( url,null,request, url, ReadInfoModel.class, mvpView, 0, null);
    }

    @Override
    public Flowable<QuestionInfoModel> getQuestionInfo(LoadingView mvpView, GetQuestionInfoRequest request) {
        String url = API.getQuestionInfo();
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithValue( url,null,request, url, QuestionInfoModel.class, mvpView, 0, null);
    }

    @Override
    public Flowable<CorrectQuestionView> correctQuestion(LoadingView mvpView, CorrectQuestionRequest request) {
        String url = API.getCorrectQuestion();
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithValue( url,null,request, url, CorrectQuestionView.class, mvpView, 0, null);
    }

    @Override
    public Flowable<ExamRecordDetailView> getExamRecordDetail(LoadingView mvpView, ExamRecordDetailForTeacherRequest request) {
        String url = API.getExamRecordDetail();
        return HttpClientRetro.getHttpClient(mvpView.getRequestContext())
                .loadHttpWithValue( url,null,request, url, ExamRecordDetailView.class, mvpView, 0, null);
    }
}
