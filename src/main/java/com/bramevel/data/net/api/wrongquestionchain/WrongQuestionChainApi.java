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

import io.reactivex.f_2;

import java.util.List;

/**
 * Wrong-question chain calls. Each call takes the LoadingView whose request context picks the HTTP
 * client, plus the model sent as the request.
 */
public interface WrongQuestionChainApi {
    /**
     * The trailing string is appended to the endpoint in the fourth argument only.
     */
    f_2<QuestionNoteAndCollectionStatusResultModel> getGetQuestionNote(LoadingView loadingView, GetQuestionNoteModel getQuestionNoteModel, String str);

    f_2<QuestionDetailListModel> getQuestionDetailList(LoadingView loadingView, GetQuestionDetailListRequestModel getQuestionDetailListRequestModel);

    f_2<WrongQuesListResultModel> getQuestionListByKnowledgePoints(LoadingView loadingView, GetKnowledgePointTreeRequest getKnowledgePointTreeRequest, String str);

    /**
     * Returns a list, so the proxy uses loadHttpWithList instead of loadHttp.
     */
    f_2<List<QuestionDetail>> getQuestionsByPhoto(LoadingView loadingView, SearchQuestionSend searchQuestionSend);

    f_2<ApiResult> getSaveQuestionNote(LoadingView loadingView, QuestionNoteModel questionNoteModel);

    f_2<ApiResult> getSetWrongQuesVisible(LoadingView loadingView, SetWrongQuestionVisibleRequest setWrongQuestionVisibleRequest);

    f_2<ApiResult> getTagQuestion(LoadingView loadingView, TagQuestionSend tagQuestionSend);
}
