/*
 * Declares seven correction calls, each taking a LoadingView and a request bean and returning a
 * Flowable; three also take a tagSuffix that CorrectHWApiProxy appends to one request argument.
 */
package com.bramevel.data.net.api.teacher;

import com.bramevel.common.beans.jsonsend.SavePictureCorrectModel;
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

public interface CorrectHWApi {
    /**
     * The only method here that yields a List; each emitted item is a whole List of
     * CorrectProgressModel entries.
     */
    Flowable<List<CorrectProgressModel>> getCorrectProgress(LoadingView loadingView, GetCorrectProgressRequest bean);

    /**
     * tagSuffix is joined to the endpoint with no separator, so the caller supplies any delimiter.
     */
    Flowable<CorrectResultModel> getGetQuestionCorrectResult(LoadingView loadingView, GetQuestionCorrectResultRequest bean, String tagSuffix);

    /**
     * Shares its reply type with getStuQuestionList; the two differ in request bean and endpoint.
     */
    Flowable<ExamSetQuestionResultModel> getQuestionList(LoadingView loadingView, ExamPaperQuestionRequestModel model);

    Flowable<ApiResult> getSaveQuestionCorrectResult(LoadingView loadingView, SaveQuestionCorrectResultRequest bean, String tagSuffix);

    Flowable<ExamSetQuestionResultModel> getStuQuestionList(LoadingView loadingView, StudentExamQuestionSend send);

    Flowable<ApiResult> saveTeacherCorrectPicture(LoadingView loadingView, SavePictureCorrectModel model, String tagSuffix);

    Flowable<ApiResult> submitCorrect(LoadingView loadingView, SubmitCorrectResultRequest bean);
}
