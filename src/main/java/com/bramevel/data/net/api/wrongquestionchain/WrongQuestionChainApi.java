/*
 * Declares seven calls. Each takes the LoadingView whose request context selects the HTTP client,
 * plus one request model, and returns a Flowable of the decoded reply.
 */
package com.bramevel.data.net.api.wrongquestionchain;

import com.bramevel.common.beans.jsonsend.GetKnowledgePointTreeRequest;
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

public interface WrongQuestionChainApi {
    /**
     * In the proxy, tagSuffix is appended only to the fourth loadHttp argument, so a null suffix
     * adds the text "null".
     */
    Flowable<QuestionNoteAndCollectionStatusResultModel> getGetQuestionNote(LoadingView loadingView, GetQuestionNoteModel getQuestionNoteModel, String tagSuffix);

    Flowable<QuestionDetailListModel> getQuestionDetailList(LoadingView loadingView, GetQuestionDetailListRequestModel getQuestionDetailListRequestModel);

    /**
     * Takes tagSuffix the same way as getGetQuestionNote.
     */
    Flowable<WrongQuesListResultModel> getQuestionListByKnowledgePoints(LoadingView loadingView, GetKnowledgePointTreeRequest getKnowledgePointTreeRequest, String tagSuffix);

    /**
     * The only call yielding a list; the proxy uses loadHttpWithList with QuestionDetail.class as
     * the element type.
     */
    Flowable<List<QuestionDetail>> getQuestionsByPhoto(LoadingView loadingView, SearchQuestionSend searchQuestionSend);

    /**
     * The save, visibility and tag calls all decode to the generic ApiResult.
     */
    Flowable<ApiResult> getSaveQuestionNote(LoadingView loadingView, QuestionNoteModel questionNoteModel);

    Flowable<ApiResult> getSetWrongQuesVisible(LoadingView loadingView, SetWrongQuestionVisibleRequest setWrongQuestionVisibleRequest);

    Flowable<ApiResult> getTagQuestion(LoadingView loadingView, TagQuestionSend tagQuestionSend);
}
