/*
 * Adds a remove button and a print button to the question detail pager for wrong-book questions.
 * removeStatuses keeps one flag per loaded question, grows in onQuestionsLoaded and is indexed by
 * page position, and tagIndex follows the selected page. Removing asks for confirmation, flags the
 * current page, posts WrongQuestionRemoveEvent and asks the server to hide the question;
 * updateRemoveStatus can set the flag either way and re-send it. The flags decide what
 * getIndexList reports and whether isRefreshOnBack returns true.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bramevel.R;
import com.bramevel.common.event.LoadQuestionsEvent;
import com.bramevel.common.event.WrongQuestionRemoveEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.api.wrongquestionchain.WrongQuestionChainApi;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonsend.SetWrongQuestionVisibleRequest;
import com.bramevel.ui.activity.print.ActivityPrint;
import com.bramevel.ui.adapter.QuestionPagerAdapter;
import com.bramevel.ui.view.CommonDialog.CommonDialogBuilder;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ActivityWrongQuestionDetail extends ActivityQuestionDetails {

	private ImageView removeButton;
	private ImageView printButton;
	/**
	 * One flag per loaded question, in page order; true means the question was removed on this
	 * screen.
	 */
	private List<Boolean> removeStatuses = new ArrayList<>();
	/**
	 * Updated after each load; page scroll callbacks reach the base class only once at least
	 * questionTotalCount questions are loaded.
	 */
	private boolean pageScrollEnabled;

	/**
	 * Sends one request for the current questionId with the given visibility, where false hides
	 * it. UserId must parse as an int or parseInt throws, and a result is ignored while an error
	 * is only printed.
	 */
	private void setWrongQuestionVisible(boolean isAddWrong) {
		SetWrongQuestionVisibleRequest request = new SetWrongQuestionVisibleRequest();
		request.setUserId(Integer.parseInt(UserId));
		List<Integer> qids = new ArrayList<>();
		qids.add(questionId);
		request.setQuestionIds(qids);
		request.setVisible(isAddWrong);
		// Falls back to course 0 when the intent has no CourseId extra.
		request.setCourseId(getIntent().getIntExtra("CourseId", 0));

		WrongQuestionChainApi api = ApiClient.createApi(WrongQuestionChainApi.class);
		api.getSetWrongQuesVisible(this, request).subscribe(result -> { }, Throwable::printStackTrace);
	}

	private void confirmRemoveWrong() {
		CommonDialogBuilder builder = new CommonDialogBuilder(this);
		builder.setMessage(R.string.remove_wrong_tip);
		builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// tagIndex must lie within the loaded entries, or set() throws.
				removeStatuses.set(tagIndex, true);
				removeButton.setVisibility(View.GONE);
				EventBus.getDefault().post(new WrongQuestionRemoveEvent(tagIndex));

				setWrongQuestionVisible(false);
			}
		});
		builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	protected void initAdapter(LoadQuestionsEvent event) {
		// For the newest list the adapter is built here from the loaded details and
		// questionTotalCount; otherwise the base class builds it.
		if (isNewest) {
			questionAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), getApplicationContext(), fromType,
					toQuestions(event.getQuestionDetails()), questionTotalCount);
		} else {
			super.initAdapter(event);
		}
	}

	@Override
	protected void onQuestionsLoaded(LoadQuestionsEvent event) {
		super.onQuestionsLoaded(event);

		if (event == null) {
			return;
		}
		List<QuestionDetail> questions = event.getQuestionDetails();
		if (questions == null) {
			return;
		}
		int size = questions.size();
		// Flags are appended rather than replaced, so loads of 20 and then 10 questions give 30
		// flags, and with questionTotalCount 30 scrolling is then enabled.
		for (int i = 0; i < size; i++) {
			removeStatuses.add(false);
		}

		pageScrollEnabled = removeStatuses.size() >= questionTotalCount;
	}

	@Override
	protected ArrayList<Integer> getIndexList() {
		if (!VipNotifier.isListNotEmpty(removeStatuses)) {
			return null;
		}

		ArrayList<Integer> indexList = new ArrayList<>();
		// Walks from the end so indexes come out in descending order; flags [false, true, true]
		// give [2, 1]. With no flags it returns null.
		for (int i = removeStatuses.size() - 1; i >= 0; i--) {
			if (removeStatuses.get(i)) {
				indexList.add(i);
			}
		}
		return indexList;
	}

	@Override
	protected boolean hasMoreQuestions() {
		// For the newest list, more questions remain while questions is non-empty and either no
		// adapter exists yet or its order count differs from the total.
		if (isNewest) {
			return VipNotifier.isListNotEmpty(questions) && (questionAdapter == null || questionTotalCount != questionAdapter.getOrderCount());
		}

		return super.hasMoreQuestions();
	}

	@Override
	protected boolean isRefreshOnBack() {
		// Returns true as soon as any question is flagged removed.
		if (!VipNotifier.isListNotEmpty(removeStatuses)) {
			return false;
		}
		for (boolean item : removeStatuses) {
			if (item) {
				return true;
			}
		}
		return false;
	}

	public boolean getRemoveStatus(int pos) {
		if (VipNotifier.isIndexValid(removeStatuses, pos)) {
			return removeStatuses.get(pos);
		} else {
			return false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		removeButton = (ImageView) findViewById(R.id.btn_remove_wrong);
		removeButton.setVisibility(View.VISIBLE);
		removeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmRemoveWrong();
			}
		});
		printButton = (ImageView) findViewById(R.id.iv_print);
		printButton.setVisibility(View.VISIBLE);
		printButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityWrongQuestionDetail.this, ActivityPrint.class);
				intent.putExtra("QuestionId", getQuestionId());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageScrollEnabled) {
			super.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		// Keeps tagIndex on the selected page so the remove dialog and updateRemoveStatus act on
		// it.
		tagIndex = position;
		if (removeButton != null) {
			removeButton.setVisibility(getRemoveStatus(position) ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * An out-of-range pos leaves the flags unchanged, but if pos is the current page the button
	 * and the server visibility are still updated; isRemoved true sends visible false.
	 */
	public void updateRemoveStatus(int pos, boolean isRemoved) {
		if (VipNotifier.isIndexValid(removeStatuses, pos)) {
			removeStatuses.set(pos, isRemoved);
		}

		if (pos == tagIndex) {
			if (removeButton != null) {
				removeButton.setVisibility(isRemoved ? View.GONE : View.VISIBLE);
			}
			setWrongQuestionVisible(!isRemoved);
		}
	}
}
