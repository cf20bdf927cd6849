/*
 * Shows the analysis of a question that has sub-questions: the stem text with optional audio, a
 * ViewPager with one page per sub-question, and, when from is 4, a collapsible panel of students
 * who answered wrongly or asked for an explanation. Data arrives through the base-class callbacks,
 * which update the shared questionDetail and persist it through the DAOs. They then message the
 * main-looper handler, which refreshes or rebuilds the pager adapter and reports the collect
 * status. Note and tag edits come back through onActivityResult, are saved, and are broadcast on
 * EventBus 500 ms later. The slide menu of ActivityAnalysis is enabled only on the last sub-page
 * of the last question.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.QuestionStatistic;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.event.MultplyAskEvent;
import com.bramevel.common.event.NoteUpdateEvent;
import com.bramevel.common.event.TagUpdateEvent;
import com.bramevel.color.StringUtils;
import com.bramevel.db.WrongUserDao;
import com.bramevel.domain.beans.TagBase;
import com.bramevel.domain.beans.jsonreceive.Lecture;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonreceive.QuestionNoteAndCollectionStatusResultModel;
import com.bramevel.ui.activity.evaluationcenter.ActivityQuestionCorrection;
import com.bramevel.ui.adapter.AdapterWrongStudentViewPager;
import com.bramevel.ui.adapter.UnderLineAdapter;
import com.bramevel.ui.adapter.SubQuestionPagerAdapter;
import com.bramevel.ui.base.ActivityAnalysis;
import com.bramevel.ui.view.AudioView;
import com.bramevel.ui.view.DragView;
import com.bramevel.ui.view.fillinblanks.ClickImgSpanTextView;
import com.bramevel.ui.view.quickreturn.NotifyingScrollView;
import com.bramevel.ui.view.richedittext.EditData;
import com.bramevel.ui.view.richedittext.RichTextEditor;
import com.bramevel.ui.view.springindicator.SpringIndicator;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.QuestionTextUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself on answerPager as the page-change listener so it can track which sub-question
 * has focus.
 */
public class FragmentMultplyAy extends BaseAnalysis implements ViewPager.OnPageChangeListener {

	@InjectView(R.id.scroll_view)
	NotifyingScrollView mNotifyingScrollView;
	@InjectView(R.id.tv_q_text)
	ClickImgSpanTextView tv_q_text;
	private ExpandableLayout expandCount;// expand_count
	private TextView tvStuCount;
	private ImageView ivWrongArrow;
	private ViewPager wrongStudentPager;// vp_student
	private ViewPager askStudentPager;// vp_ask_student
	private SpringIndicator wrongIndicator;// indicatorSpring
	private SpringIndicator askIndicator;// indicatorSpring_ask
	private AdapterWrongStudentViewPager wrongAdapter;
	private AdapterWrongStudentViewPager askAdapter;
	protected ViewPager answerPager;
	private SubQuestionPagerAdapter pagerAdapter;
	/**
	 * Holds one state per sub-question and is sized in initSubQuestionPager. After setup or a page
	 * selection, exactly one entry is FOCUS.
	 */
	private UnderLineAdapter.SubQuestionState[] subQuestionStates;
	/** the small answer sheet */
	private View smallAnswerSheet;
	private TextView tvNowPage;
	private TextView tvAllPage;
	private View backSmallSheet;
	private View rlPages;// rl_pages
	@InjectView(R.id.viewstub_stuCountMay)
	ViewStub viewstubStuCount;
	@InjectView(R.id.dv)
	DragView dv;
	@InjectView(R.id.audio_view)
	AudioView audioView;
	@InjectView(R.id.tv_error_correction)
	TextView tvErrorCorrection;
	@InjectView(R.id.tv_ques_index)
	TextView tvQuesIndex;
	/**
	 * Records the last selected sub-page; the back button of the small sheet returns the pager to
	 * it.
	 */
	private int currentIndex = 0;
	/**
	 * Created in onCreate on the main looper. It handles message 0 (report status), message 1
	 * (refresh the adapter) and message 3 (rebuild the pager).
	 */
	private Handler handler;

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Example: with 3 sub-questions and this fragment at viewId 4 of pageAll 5, selecting
		// position 2 gives the states [NORMAL, NORMAL, FOCUS]. The slide menu is enabled because 2
		// equals 3 - 1 and 4 + 1 equals 5, and tvNowPage shows "3".
		if (position < pagerAdapter.getCount()) {
			currentIndex = position;
			for (int i = 0; i < subQuestionStates.length; i++) {
				subQuestionStates[i] = UnderLineAdapter.SubQuestionState.NORMAL;
			}
			subQuestionStates[position] = UnderLineAdapter.SubQuestionState.FOCUS;
			toggleSlideMenu(position == pagerAdapter.getCount() - 1 && viewId + 1 == this.pageAll);

			tvNowPage.setText(String.format(Locale.getDefault(), "%d", position + 1));
		}
	}

	/**
	 * Pushes the detail to the adapter, stores the note text, and persists with update(..., true);
	 * the delayed event carries the rich-text pieces.
	 */
	private void saveNote(ArrayList<EditData> editDatas, String noteContent) {
		if (pagerAdapter != null) {
			pagerAdapter.setQuestionDetail(questionDetail);
		}
		questionDetail.setQuestionNote(noteContent);
		questionDetailDao.update(questionDetail, true);
		postNoteUpdate(editDatas, questionDetail.getQuestionId());
	}

	private void saveTags(ArrayList<TagBase> tags) {
		if (pagerAdapter != null) {
			pagerAdapter.setQuestionDetail(questionDetail);
		}
		// Resetting updateTime and then persisting with update(..., false) is the tag path; the
		// note path passes true instead.
		questionDetail.setUpdateTime(0L);
		questionDetail.setTags(tags);
		// A non-empty tag list also marks the question collected; an empty list leaves the collect
		// flag as it was.
		if (VipNotifier.isListNotEmpty(tags)) {
			questionDetail.setCollect(true);
		}
		questionDetailDao.update(questionDetail, false);
		postQuestionStatus(
				questionDetail.getQuestionId(),
				questionDetail.getIsCollect(),
				!questionDetail.getIsSubjective() && QuestionTextUtils.hasUserAnswer(questionDetail)
		);
		postTagUpdate(tags, questionDetail.getQuestionId());
	}

	private void postTagUpdate(final List<TagBase> tags, final int questionId) {
		// The 500 ms delay on the main-looper handler defers the broadcast until after the save
		// above.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				TagUpdateEvent event = new TagUpdateEvent();
				event.id = questionId;
				event.tagBases = tags;
				EventBus.getDefault().post(event);
			}
		}, 500);
	}

	private void initWrongUserViews(final View view) {
		// Runs only when from is 4. If both the wrong-user list and the ask-user list are empty,
		// it returns before inflating the stub, so every panel field stays null.
		if (from == 4) {
			refreshAskCount();
			WrongUserDao dao = new WrongUserDao(getActivity());
			List wrongUserList = dao.getWrongUserList(examId, questionDetail.getQuestionId());
			List askUserList = dao.getAskUserList(examId, questionDetail.getQuestionId());
			boolean hasAny = VipNotifier.isListNotEmpty(wrongUserList) || VipNotifier.isListNotEmpty(askUserList);
			if (!hasAny) {
				return;
			}

			// The stub must be inflated before its children can be found with findViewById.
			viewstubStuCount.inflate();

			LinearLayout llWrong = (LinearLayout) view.findViewById(R.id.ll_wrong);
			LinearLayout llAsk = (LinearLayout) view.findViewById(R.id.ll_ask);
			TextView tvWrongUserHint = (TextView) view.findViewById(R.id.tv_wrong_user_hint);
			TextView tvAskUserHint = (TextView) view.findViewById(R.id.tv_ask_user_hint);
			expandCount = (ExpandableLayout) view.findViewById(R.id.expand_count);
			tvStuCount = (TextView) view.findViewById(R.id.tv_stuCount);
			ivWrongArrow = (ImageView) view.findViewById(R.id.iv_wrongarrow);
			wrongStudentPager = (ViewPager) view.findViewById(R.id.vp_student);
			wrongIndicator = (SpringIndicator) view.findViewById(R.id.indicatorSpring);
			askStudentPager = (ViewPager) view.findViewById(R.id.vp_ask_student);
			askIndicator = (SpringIndicator) view.findViewById(R.id.indicatorSpring_ask);
			wrongIndicator.setBgSize(10);
			askIndicator.setBgSize(10);
			StringBuilder sb = new StringBuilder();
			// The header text joins the total from explainInfo with the wrong-answer and
			// explanation-request counts, separated by commas. For example, 30 in total with 2
			// wrong users and no askers produces "共30人,2人做错".
			sb.append("共" + explainInfo.getNumBuzhi() + "人");
			if (VipNotifier.isListNotEmpty(wrongUserList)) {
				sb.append(",");
				String wrongCountLabel = wrongUserList.size() + "人做错";
				sb.append(wrongCountLabel);
				llWrong.setVisibility(View.VISIBLE);
				tvWrongUserHint.setText(wrongCountLabel);
				wrongAdapter = new AdapterWrongStudentViewPager(getActivity());
				wrongAdapter.setWrongUsers(wrongUserList);
				wrongStudentPager.setAdapter(wrongAdapter);
				wrongIndicator.setViewPager(wrongStudentPager);
				// The spring indicator appears only when the list has more than 10 users.
				wrongIndicator.setVisibility(wrongUserList.size() > 10 ? View.VISIBLE : View.GONE);
			}

			if (VipNotifier.isListNotEmpty(askUserList)) {
				sb.append(",");
				String askCountLabel = askUserList.size() + "人申请讲解";
				sb.append(askCountLabel);
				llAsk.setVisibility(View.VISIBLE);
				tvAskUserHint.setText(askCountLabel);
				askAdapter = new AdapterWrongStudentViewPager(getActivity());
				askAdapter.setWrongUsers(askUserList);
				askStudentPager.setAdapter(askAdapter);
				askIndicator.setViewPager(askStudentPager);
				askIndicator.setVisibility(askUserList.size() > 10 ? View.VISIBLE : View.GONE);
			}
			tvStuCount.setText(sb.toString());
			// Callback a swaps the arrow drawable according to isOpen; callback b does nothing.
			expandCount.setOnChange(new ExpandableLayout.d_2() {

				@Override
				public void b(boolean isOpen) {

				}

				@Override
				public void a(boolean isOpen) {
					ivWrongArrow.setImageResource(isOpen ? R.drawable.evaluating_down
							: R.drawable.evaluating_up);
				}
			});
			// Lets the header be tapped to expand when either list has entries.
			expandCount.getHeaderRelativeLayout().setEnabled(wrongUserList.size() > 0 || askUserList.size() > 0);
		}
	}

	private void postNoteUpdate(final ArrayList<EditData> editDatas, final int questionId) {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				NoteUpdateEvent event = new NoteUpdateEvent();
				// The event id is read from questionDetail when the runnable runs, 500 ms after
				// posting.
				event.id = questionDetail.getQuestionId();
				event.editDatas = editDatas;
				EventBus.getDefault().post(event);
			}
		}, 500);
	}

	private void initSubQuestionPager(final View v) {
		// The stem is shown at once, while the pager is built 500 ms later. This method runs from
		// onCreateView and again for message 3, so a reloaded detail rebuilds the pager.
		showQuestionContent();
		((ActivityAnalysis) getActivity()).getQuickHeader();
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (questionDetail.getQuestionGroup() != null && questionDetail.getQuestionGroup().size() > 0) {
					// The delayed build is skipped if the fragment was detached in the meantime,
					// since getActivity would be needed for the adapter.
					if (!isAdded()) {
						return;
					}
					dv.setmTogetherView(mNotifyingScrollView);
					backSmallSheet = v.findViewById(R.id.back_small_sheet);
					smallAnswerSheet = v.findViewById(R.id.small_answer_sheet);
					smallAnswerSheet.setVisibility(View.GONE);
					rlPages = v.findViewById(R.id.rl_pages);
					tvAllPage = (TextView) v.findViewById(R.id.tv_allpage);
					tvNowPage = (TextView) v.findViewById(R.id.tv_nowpage);

                    List<SubQuestion> subs = questionDetail.getQuestionGroup();
                    subQuestionStates = new UnderLineAdapter.SubQuestionState[subs.size()];
                    for (int index = 0; index < subQuestionStates.length; index++) {
                        subQuestionStates[index] = UnderLineAdapter.SubQuestionState.NORMAL;
                    }
                    // The group was checked to be non-empty, so index 0 exists; it takes focus
                    // because the pager starts on page 0.
                    subQuestionStates[0] = UnderLineAdapter.SubQuestionState.FOCUS;

					answerPager = (ViewPager) v.findViewById(R.id.pager_answer);
					pagerAdapter = new SubQuestionPagerAdapter(getActivity(), questionDetail,
							viewId, from, false, FragmentMultplyAy.this, examId, studentUserId);
					answerPager.setAdapter(pagerAdapter);
					// Shows "1" for a freshly set adapter, since the current item is 0.
					tvNowPage.setText(new StringBuilder(
							String.valueOf(answerPager.getCurrentItem() + 1)).toString());
					tvAllPage.setText(getString(R.string.count, subQuestionStates.length));
					answerPager.addOnPageChangeListener(FragmentMultplyAy.this);
					smallAnswerSheet.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							// Jumps to the last page of the pager, or to page 0 when the adapter
							// is empty.
							answerPager.setCurrentItem(pagerAdapter.getCount()>0?pagerAdapter.getCount() - 1:0);
						}
					});
					backSmallSheet.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							answerPager.setCurrentItem(currentIndex);
						}
					});
					backSmallSheet.setVisibility(View.GONE);
				}
			}
		}, 500);
		// Evaluates as (teaType == 1 && from == 6) || from == 8. When there is no review, the
		// unread count is 0 and no review is flagged.
		if (teaType == 1 && from == 6 || from == 8) {
			boolean haveReview = questionReview != null && questionReview.getInteractionConversationId() > 0;
			int unreadCount = questionReview != null ? questionReview.getUnreadCount() : 0;
			updateReviewButton(haveReview, unreadCount);
		}
		updateMenuAsk();
	}

	private void toggleSlideMenu(boolean enable) {
		// Does nothing once the fragment is detached from its activity.
		if (getActivity() != null) {
			((ActivityAnalysis) getActivity()).setSlidMenu(enable);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A handler bound to the main looper lets the delayed runnables and the callbacks update
		// views safely.
		handler = new Handler(getActivity().getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Messages that arrive after the fragment is detached are dropped; every other
				// message first refreshes the adapter's pages.
				if (!isAdded()) {
					return;
				}
				if (pagerAdapter != null) {
					pagerAdapter.notifyDataSetChanged();
				}
				switch (msg.what) {
					case 0:
						// The status is reported only while this page is the one visible to the
						// user.
						if (isAdded() && getUserVisibleHint()) {
							postQuestionStatus(
									questionDetail.getQuestionId(),
									questionDetail.getIsCollect(),
									!questionDetail.getIsSubjective() && QuestionTextUtils.hasUserAnswer(questionDetail)
							);
						}
						break;
					case 1:
						if (answerPager == null) {
							return;
						}
						if (pagerAdapter != null) {
							pagerAdapter.setQuestionDetail(questionDetail);
						} else {
							// Keeps the current page when a new adapter replaces a missing one,
							// because setAdapter would otherwise reset the position.
							int currentItem = answerPager.getCurrentItem();
							pagerAdapter = new SubQuestionPagerAdapter(app, questionDetail, viewId,
									from, false, FragmentMultplyAy.this, examId, studentUserId);
							answerPager.setAdapter(pagerAdapter);
							answerPager.setCurrentItem(currentItem);
						}
						break;
					case 3:
						initSubQuestionPager(getView());
						break;
					default:
						break;
				}
			}
		};
	}

	private boolean isLastSubPage() {
		// Requires both answerPager and pagerAdapter to be set, as setUserVisibleHint checks
		// before calling it.
		return answerPager.getCurrentItem() == pagerAdapter.getCount() - 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_question_multiply, null);
		// Injection must come before the injected views such as tvQuesIndex are used.
		ButterKnife.inject(this, v);
		// Shows the question number with a trailing dot, for example "1." for viewId 0, or the
		// question index plus 1 when from is 4.
		tvQuesIndex.setText(new StringBuilder().append((from == 4) ? questionDetail.getQuestionIndex() + 1 : viewId + 1).append(".").toString());
		initReviewView(v);
		initWrongUserViews(v);
		if (questionDetail != null) {
			initSubQuestionPager(v);
			// The note and collect state is not fetched when from is 5; lectures are fetched in
			// every case.
			if (from != 5) {
				loadNoteAndCollect();
			}
			loadLecture();
		}
		checkRemoveStatus();
		return v;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Pauses audio when the page leaves view. Before the pager exists, the slide menu depends
		// only on whether this is the last question.
		if (!isVisibleToUser && audioView != null) {
			audioView.pausePlayback();
		}
		if (getUserVisibleHint() && isAdded()) {
			boolean showSlidMenu;
			if (answerPager == null || pagerAdapter == null) {
				showSlidMenu = viewId + 1 == pageAll;
			} else {
				showSlidMenu = isLastSubPage() && viewId + 1 == pageAll;
			}
			toggleSlideMenu(showSlidMenu);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (audioView != null) {
			// The player is released before reset nulls audioView, which would otherwise make it
			// unreachable.
			audioView.releasePlayer();
		}
		ButterKnife.reset(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * greenrobot EventBus calls methods named onEventMainThread on the main thread. Only events
	 * for this fragment's question trigger askForHelp.
	 */
	public void onEventMainThread(MultplyAskEvent event) {
		if (event.getQuestionId() == questionDetail.getQuestionId()) {
			askForHelp();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden && audioView != null) {
			audioView.pausePlayback();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (audioView != null) {
			audioView.pausePlayback();
		}
	}

	public int getCurrentSubPage() {
		return answerPager.getCurrentItem();
	}

	void applyStatistic(QuestionStatistic statistics, SubQuestion subQuestion) {
		// A null statistics object leaves the sub-question unchanged.
		if (statistics != null) {
			subQuestion.setTotalCount(statistics.getTotalCount());
			subQuestion.setMaxErrorCountQuestionOptionId(statistics.getMaxErrorCountQuestionOptionId());
			subQuestion.setWrongCount(statistics.getWrongCount());
		}
	}

	@Override
	protected void onQuestionDetailLoaded(QuestionDetail detail) {
		if (detail != null) {
			// Replaces the shared detail and sends message 3 so the handler rebuilds the pager
			// from the current view.
			questionDetail = detail;
			handler.sendEmptyMessage(3);
		}
	}

	@Override
	protected void onNoteAndCollectLoaded(QuestionNoteAndCollectionStatusResultModel model) {
		// Results that arrive after the fragment is detached are ignored.
		if (!isAdded()) {
			return;
		}
		questionDetail.setQuestionNote(model.getQuestionNote());
		notePicInfoDao.add(model.getNotePicInfos());
		ArrayList<EditData> editDatas = RichTextEditor.parseEditData(model.getQuestionNote(),
				getActivity().getApplicationContext());
		// Only a change in the collect state is persisted at once and reported through message 0;
		// the full detail is saved again below.
		if (questionDetail.getIsCollect() != model.getIsCollected()) {
			questionDetail.setCollect(model.getIsCollected());
			questionDetailDao.update(questionDetail, true);
			handler.sendEmptyMessage(0);
		}
		questionDetail.setCollect(model.getIsCollected());
		applyQuestionStatistics(model);
		if (questionDetail.getStuAskStatus() != model.getStudentExamAskStatus()) {
			questionDetail.setStuAskStatus(model.getStudentExamAskStatus());
		}
		questionDetail.setTags(model.getTags());
		questionDetailDao.update(questionDetail, true);
		if (handler != null) {
			// Message 1 pushes the updated detail into the pager, or creates the adapter if none
			// exists yet.
			handler.sendEmptyMessage(1);
		}

		postNoteUpdate(editDatas, questionDetail.getQuestionId());
		postTagUpdate(model.getTags(), questionDetail.getQuestionId());
		microVideo = model.getLecture();
		showMicroVideo();
	}

	@Override
	protected void onLecturesLoaded(List<Lecture> lectures) {
		// Stores the lectures and hands the updated detail to the pager when it exists.
		questionDetail.setLectureList(lectures);
		if (pagerAdapter != null) {
			pagerAdapter.setQuestionDetail(questionDetail);
		}
	}

	@Override
	protected void onQuestionStatusChanged(final boolean hasReplied, final int unreadCount) {
		if (getActivity() == null) {
			return;
		}
		// Moves the work onto the UI thread before touching the review button, since this
		// callback's thread is not fixed here.
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				updateReviewButton(hasReplied, unreadCount);
			}
		});
	}

	@OnClick(R.id.tv_error_correction)
	void correction() {
		// Opens the correction screen with the question id and the book version id.
		Intent intent = new Intent(getActivity(), ActivityQuestionCorrection.class);
		intent.putExtra("QUESTION_ID", questionDetail.getQuestionId());
		intent.putExtra("BOOK_VERSION_ID", questionDetail.getBookVersionId());
		startActivity(intent);
	}

	@Override
	protected void loadTeacherLecture() {
		// Clears the lecture list and pushes the emptied detail to the pager.
		questionDetail.setLectureList(null);
		if (pagerAdapter != null) {
			pagerAdapter.setQuestionDetail(questionDetail);
		}
	}

	/**
	 * Pairs sub-questions with statistics entries by position. Example: with 3 sub-questions and 2
	 * entries, only the first two are updated and saved, and the third is left untouched.
	 */
	protected void applyQuestionStatistics(QuestionNoteAndCollectionStatusResultModel result) {
		if (questionDetail.getQuestionGroup() == null) {
			return;
		}
		int index = 0;
		for (SubQuestion sub : questionDetail.getQuestionGroup()) {
			if (VipNotifier.isIndexValid(result.getQuestionStatisticsList(), index)) {
				QuestionNoteAndCollectionStatusResultModel.QuestionStatistics question = result.getQuestionStatisticsList().get(index);
				applyStatistic(new ArrayList<>(result.getQuestionStatisticsList()).get(index).getStatistic(),
						sub);
				sub.setUserAnswer(question.getStudentAnswer());
				sub.setCorrectResultType(question.getCorrectResultType());
				subQuestionDao.update(sub);
			}
			index++;
		}
	}

	@Override
	void showUndoRemove() {
		super.showUndoRemove();
		// Dragging and scrolling are disabled while the undo bar shows, and re-enabled when it
		// hides.
		dv.setEnabled(false);
		mNotifyingScrollView.setEnabled(false);
	}

	@Override
	void hideUndoRemove() {
		super.hideUndoRemove();
		dv.setEnabled(true);
		mNotifyingScrollView.setEnabled(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 笔记返回
		if (requestCode == 1 && data != null && data.hasExtra("NOTE")) {
			ArrayList<EditData> editDatas = data.getParcelableArrayListExtra("NOTE");
			String noteContent = data.getStringExtra("NOTE_CONTENT");
			saveNote(editDatas, noteContent);
			// 标签返回
		} else if (requestCode == 2 && data != null && data.hasExtra("tag_extra")) {
			ArrayList<TagBase> tags = data.getParcelableArrayListExtra("tag_extra");
			saveTags(tags);
		}
	}

	protected void showQuestionContent() {
		// The number embedded in the stem is the question index when from is 4, and viewId
		// otherwise.
		CharSequence qualityTitle = QuestionTextUtils.formatContent(
				questionDetail.getQuestionContent(), from == 4 ?
						questionDetail.getQuestionIndex() : viewId);
		tv_q_text.setText(new android.text.SpannableString(StringUtils.clean(qualityTitle)));
		// The audio player is shown and given its source only when the question has audio;
		// otherwise it is hidden.
		if (questionDetail.hasAudio()) {
			audioView.setVisibility(View.VISIBLE);
			audioView.setSource(questionDetail.getAudioUrl());
		} else {
			audioView.setVisibility(View.GONE);
		}
	}
}
