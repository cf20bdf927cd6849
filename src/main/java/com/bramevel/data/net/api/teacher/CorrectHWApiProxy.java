/*
 * Implements CorrectHWApi with one HTTP request per method. The endpoint comes from API and the
 * client from HttpClientRetro for the LoadingView's request context. Each call gets the endpoint
 * first, null second, the bean third, a fourth string, the reply class, the LoadingView, 0 and
 * null. The fourth string is the plain endpoint except in the three methods taking tagSuffix,
 * where it is endpoint plus suffix. getCorrectProgress uses loadHttpWithList,
 * getGetQuestionCorrectResult uses loadHttpWithValue, and the rest use loadHttp. No fields are
 * kept.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.common.beans.jsonsend.SavePictureCorrectModel;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.CorrectProgressModel;
import com.bramevel.domain.beans.jsonreceive.CorrectResultModel;
import com.bramevel.domain.beans.jsonreceive.ExamSetQuestionResultModel;
import com.bramevel.domain.beans.jsonsend.ExamPaperQuestionRequestModel;
import com.bramevel.domain.beans.jsonsend.GetCorrectProgressRequest;
import com.bramevel.domain.beans.jsonsend.GetQuestionCorrectResultRequest;
import com.bramevel.domain.beans.jsonsend.SaveQuestionCorrectResultRequest;
import com.bramevel.domain.beans.jsonsend.StudentExamQuestionSend;
import com.bramevel.domain.beans.jsonsend.SubmitCorrectResultRequest;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

public final class CorrectHWApiProxy implements CorrectHWApi {
    @Override
    public Flowable<List<CorrectProgressModel>> getCorrectProgress(LoadingView loadingView, GetCorrectProgressRequest bean) {
        String correctprogress = API.getCorrectProgress();
        // loadHttpWithList gets CorrectProgressModel.class, the element class, yet the result is
        // Flowable<List<CorrectProgressModel>>, so the List wrapper comes from the loader variant
        // rather than the class argument.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(correctprogress, null, bean, correctprogress, CorrectProgressModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<CorrectResultModel> getGetQuestionCorrectResult(LoadingView loadingView, GetQuestionCorrectResultRequest bean, String tagSuffix) {
        String getquestioncorrectresult = API.getGetQuestionCorrectResult();
        // Only the fourth argument gets the suffix. Endpoint "e" with tagSuffix "/3" gives "e/3", while
        // the first argument stays "e". A null tagSuffix becomes the text "null".
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithValue(getquestioncorrectresult, null, bean, getquestioncorrectresult + tagSuffix, CorrectResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ExamSetQuestionResultModel> getQuestionList(LoadingView loadingView, ExamPaperQuestionRequestModel model) {
        // The endpoint getter is getGetExamPaperQuestionList, while getStuQuestionList uses
        // getStuExamPaperQuestionList; both decode into ExamSetQuestionResultModel.
        String getExamPaperQuestionList = API.getGetExamPaperQuestionList();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(getExamPaperQuestionList, null, model, getExamPaperQuestionList, ExamSetQuestionResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> getSaveQuestionCorrectResult(LoadingView loadingView, SaveQuestionCorrectResultRequest bean, String tagSuffix) {
        String savequestioncorrectresult = API.getSaveQuestionCorrectResult();
        // Same suffix rule as the other suffixed calls: with endpoint "s" and tagSuffix "/9" the
        // fourth argument is "s/9" while the first stays "s"; a null suffix yields "snull".
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(savequestioncorrectresult, null, bean, savequestioncorrectresult + tagSuffix, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ExamSetQuestionResultModel> getStuQuestionList(LoadingView loadingView, StudentExamQuestionSend send) {
        String stuExamPaperQuestionList = API.getStuExamPaperQuestionList();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(stuExamPaperQuestionList, null, send, stuExamPaperQuestionList, ExamSetQuestionResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> saveTeacherCorrectPicture(LoadingView loadingView, SavePictureCorrectModel model, String tagSuffix) {
        String saveTeacherCorrectPicture = API.saveTeacherCorrectPicture();
        // Same suffix rule. tagSuffix is joined with no separator, so the caller must include any
        // delimiter.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(saveTeacherCorrectPicture, null, model, saveTeacherCorrectPicture + tagSuffix, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> submitCorrect(LoadingView loadingView, SubmitCorrectResultRequest bean) {
        // Unlike the suffixed calls, submitCorrect passes the plain endpoint twice.
        String submitCorrectResult = API.getSubmitCorrectResult();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(submitCorrectResult, null, bean, submitCorrectResult, ApiResult.class, loadingView, 0, null);
    }
}
