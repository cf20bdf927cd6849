/*
 * Base activity for question preview screens that answers the adapter's callbacks: checkQuestion
 * always allows a question, and collectQuestion sends a collect or uncollect request for a
 * question. When the request succeeds, it posts a QuestionCollectEvent and writes the new collect
 * flag into the locally stored question.
 */
package com.bramevel.ui.base;

import com.bramevel.common.event.QuestionCollectEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.wrongquestionchain.CollectQuesApi;
import com.bramevel.db.QuestionDetalDao;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonsend.QuestionCollectModel;
import com.bramevel.ui.adapter.AdapterQuestionPreview;

import de.greenrobot.event.EventBus;

public abstract class ActivityQuestPreview extends BaseFragmentActivity implements AdapterQuestionPreview.QuestionPreviewListener {

	@Override
	public boolean checkQuestion(int position, QuestionDetail question, boolean isOpen) {
		return true;
	}

	@Override
	public void collectQuestion(int position, final int questionId, int bookversionId, final boolean collect) {
		final QuestionCollectModel model = new QuestionCollectModel();
		// UserId is parsed as an int, so a non-numeric value throws NumberFormatException before
		// any request is made.
		model.setUserId(Integer.parseInt(UserId));
		model.setQuestionId(questionId);
		model.setCollect(collect);
		model.setBookVersionId(bookversionId);
		// Because of observeOn(io), onSuccess, including the event post and the database update,
		// runs on an IO thread rather than the main thread.
		ApiClient.createApi(CollectQuesApi.class).collectQues(this, model, questionId + "")
			.observeOn(io.reactivex.schedulers.Schedulers.io())
			.subscribe(new ApiSubscriber<ApiResult>() {

				@Override
				protected void onSuccess(ApiResult data) {
					QuestionCollectEvent event = new QuestionCollectEvent();
					event.setCollect(collect);
					event.setQuestionId(questionId);
					EventBus.getDefault().post(event);
					QuestionDetalDao dao = new QuestionDetalDao(ActivityQuestPreview.this);
					// The local record is found by the question id held in the request model, and
					// the update makes the stored collect flag match the server.
					QuestionDetail ques = dao.queryForQuestionid(model.getQuestionId());
					ques.setCollect(collect);
					dao.update(ques, true);
				}

			});
	}

}
