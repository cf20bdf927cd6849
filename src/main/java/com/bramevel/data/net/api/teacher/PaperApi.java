/*
 * Declares the paper-reading requests that a teacher screen can issue. Each method takes the
 * calling LoadingView and a typed request bean, and returns an RxJava Flowable of the decoded
 * reply. PaperApiProxy implements it by resolving an endpoint from API and handing the work to
 * HttpClientRetro.
 */
package com.bramevel.data.net.api.teacher;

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

public interface PaperApi {

    /**
     * This is the only member here whose reply is a list; the others yield a single model.
     */
    Flowable<List<QuestionReadProgressModel>> getReadPaperProgress(LoadingView mvpView, ReadInfoRequest request);

    /**
     * The reply is typed as Object, so callers get no decoded model to inspect.
     */
    Flowable<Object> getBeginReadJuanZi(LoadingView mvpView, BeginReadRequest request);

    Flowable<ReadInfoModel> getReadJuanZiInfo(LoadingView mvpView, ReadInfoRequest request);

    Flowable<QuestionInfoModel> getQuestionInfo(LoadingView mvpView, GetQuestionInfoRequest request);

    Flowable<CorrectQuestionView> correctQuestion(LoadingView mvpView, CorrectQuestionRequest request);

    Flowable<ExamRecordDetailView> getExamRecordDetail(LoadingView mvpView, ExamRecordDetailForTeacherRequest request);
}
