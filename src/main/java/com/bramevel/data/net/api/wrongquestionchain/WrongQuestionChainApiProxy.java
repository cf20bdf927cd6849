/*
 * Implements WrongQuestionChainApi with stateless calls that share one shape. Each reads an
 * endpoint from API and gets the HttpClientRetro client for the loading view's request context. It
 * then calls loadHttp with the endpoint first, null second, the request model third, a tag string
 * fourth and the result class fifth, followed by the loading view, 0 and null. The tag string is
 * normally the endpoint itself. The note lookup and the knowledge-point list append tagSuffix to
 * it, and the photo search uses loadHttpWithList instead.
 */
package com.bramevel.data.net.api.wrongquestionchain;

import com.bramevel.common.beans.jsonsend.GetKnowledgePointTreeRequest;
import com.bramevel.data.net.HttpClientRetro;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionDetailListModel;
import com.bramevel.domain.beans.jsonreceive.QuestionNoteAndCollectionStatusResultModel;
import com.bramevel.domain.beans.jsonreceive.WrongQuesListResultModel;
import com.bramevel.domain.beans.jsonsend.GetQuestionDetailListRequestModel;
import com.bramevel.domain.beans.jsonsend.GetQuestionNoteModel;
import com.bramevel.domain.beans.jsonsend.QuestionNoteModel;
import com.bramevel.domain.beans.jsonsend.SearchQuestionSend;
import com.bramevel.domain.beans.jsonsend.SetWrongQuestionVisibleRequest;
import com.bramevel.domain.beans.jsonsend.TagQuestionSend;
import com.bramevel.host.LoadingView;

import io.reactivex.Flowable;

import java.util.List;

public final class WrongQuestionChainApiProxy implements WrongQuestionChainApi {
    @Override
    public Flowable<QuestionNoteAndCollectionStatusResultModel> getGetQuestionNote(LoadingView loadingView, GetQuestionNoteModel preRequest, String tagSuffix) {
        // With endpoint E and suffix S, the fourth argument is E + S; a null S gives E followed by
        // the text "null", by Java string concatenation.
        String getQuestionNote = API.getGetQuestionNote();
        // Only the fourth argument gets tagSuffix appended; the first stays the bare endpoint.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(getQuestionNote, null, preRequest, getQuestionNote + tagSuffix, QuestionNoteAndCollectionStatusResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<QuestionDetailListModel> getQuestionDetailList(LoadingView loadingView, GetQuestionDetailListRequestModel preRequest) {
        String questionDetailList = API.getQuestionDetailList();
        // No suffix here, so the fourth argument equals the first.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(questionDetailList, null, preRequest, questionDetailList, QuestionDetailListModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<WrongQuesListResultModel> getQuestionListByKnowledgePoints(LoadingView loadingView, GetKnowledgePointTreeRequest preRequest, String tagSuffix) {
        String questionListByKnowledgePoints = API.getQuestionListByKnowledgePoints();
        // As with the note lookup, tagSuffix is appended to the fourth argument alone.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(questionListByKnowledgePoints, null, preRequest, questionListByKnowledgePoints + tagSuffix, WrongQuesListResultModel.class, loadingView, 0, null);
    }

    @Override
    public Flowable<List<QuestionDetail>> getQuestionsByPhoto(LoadingView loadingView, SearchQuestionSend preRequest) {
        String questionsByPhoto = API.getQuestionsByPhoto();
        // loadHttpWithList is given the element class QuestionDetail.class, not a List class, and
        // still returns a Flowable of List.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttpWithList(questionsByPhoto, null, preRequest, questionsByPhoto, QuestionDetail.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> getSaveQuestionNote(LoadingView loadingView, QuestionNoteModel preRequest) {
        String saveQuestionNote = API.getSaveQuestionNote();
        // Same shape as getQuestionDetailList; in this method and the two below, only the
        // endpoint, the model and the ApiResult class differ.
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(saveQuestionNote, null, preRequest, saveQuestionNote, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> getSetWrongQuesVisible(LoadingView loadingView, SetWrongQuestionVisibleRequest preRequest) {
        String wrongQuestionReset = API.getSetWrongQuesVisible();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(wrongQuestionReset, null, preRequest, wrongQuestionReset, ApiResult.class, loadingView, 0, null);
    }

    @Override
    public Flowable<ApiResult> getTagQuestion(LoadingView loadingView, TagQuestionSend preRequest) {
        String tagQuesFavorites = API.getTagQuestion();
        return HttpClientRetro.getHttpClient(loadingView.getRequestContext()).loadHttp(tagQuesFavorites, null, preRequest, tagQuesFavorites, ApiResult.class, loadingView, 0, null);
    }
}
