/*
 * Shows one question's analysis for a teacher who is marking answers, with a swipeable pager of
 * per-student correction results under the question text. Results come first from the local
 * CorrectResultModelDao on a single-thread executor and, when no filtered results are stored, from
 * a CorrectHWApi request; both paths set resultModel and call refreshPager, which hands the data
 * to the adapter on the UI thread. Pages are grouped per student, each block as long as the first
 * student's option-group result list, so page and student index convert by multiplying or dividing
 * by that size. EventBus handlers move between pages, jump to a student, turn swipes past either
 * end into question-change events, and update resultModel after comments, picture annotations and
 * result changes.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.analysis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bramevel.R;
import com.bramevel.common.beans.QuestionOptionGroupCorrectResultModel;
import com.bramevel.common.beans.QuestionReviewRes;
import com.bramevel.common.beans.ResultModel;
import com.bramevel.common.beans.StudentCorrectResultModel;
import com.bramevel.common.beans.jsonreceive.PictureInfo;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.DiscriminationCorrectionAnswer;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.common.beans.jsonsend.SavePictureCorrectModel;
import com.bramevel.common.beans.jsonsend.StudentAnswerForChooseFillBlank;
import com.bramevel.common.event.CanMoveEvent;
import com.bramevel.common.event.CorrectCommentEvent;
import com.bramevel.common.event.CorrectStuofQuestion;
import com.bramevel.common.event.MoveCorrectActionNextEvent;
import com.bramevel.common.event.MoveNextEvent;
import com.bramevel.common.event.MovePreEvent;
import com.bramevel.common.event.SaveCorrectPicEvent;
import com.bramevel.common.event.UpdateCorrectResult;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.CorrectHWApi;
import com.bramevel.db.CorrectResultModelDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.CorrectResultModel;
import com.bramevel.domain.beans.jsonsend.GetQuestionCorrectResultRequest;
import com.bramevel.color.StringUtils;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.adapter.CorrectResultFragmentAdapter;
import com.bramevel.ui.view.NoScrollViewPager;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.util.QuestionTextUtils;
import com.bramevel.util.UserManager;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.exam.CorrectResultProcessor;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FragmentCorrectSingleAy extends FragmentCommonSingleAy {

	/**
	 * Bound by the generated view injector in onCreateView and set back to null by
	 * ButterKnife.reset in onDestroyView.
	 */
	@InjectView(R.id.correct_action)
	NoScrollViewPager correctAction;

	/**
	 * True between onCreateView and onDestroyView; setUserVisibleHint and the CanMoveEvent handler
	 * touch the pager only while it is set.
	 */
	private boolean viewCreated;
	private boolean userVisible;
	/**
	 * Set when the pager settles and cleared when a drag starts, so an idle state reached straight
	 * from a drag, with no settle in between, is read as a push past the pager's end.
	 */
	private boolean pageSettled;
	/**
	 * Last selected page, or the page chosen after locating a result that needs review;
	 * refreshPager restores it after it sets the adapter again.
	 */
	private int currentPosition;

	/**
	 * Read from the arguments in bindQuestionView and cleared the first time refreshPager uses it,
	 * so the jump to a result needing review happens once.
	 */
	private boolean locateCorrect;
	/**
	 * Written from the executor thread, the network callback thread and main-thread event
	 * handlers.
	 */
	private ResultModel resultModel;
	private CorrectResultModelDao resultDao;
	private CorrectResultFragmentAdapter pagerAdapter;
	/**
	 * Runs loadLocalResult off the main thread; onDestroyView shuts it down and onCreateView makes
	 * a new one when needed.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * The question ID is widened to a long for the QUESTIONIDLOCAT key, and locate_correct is read
	 * back in bindQuestionView.
	 */
	public static FragmentCorrectSingleAy newInstance(int questionId, int examId, int curIndex, boolean locateCorrect) {
		FragmentCorrectSingleAy fragment = new FragmentCorrectSingleAy();
		Bundle args = new Bundle();
		args.putLong("QUESTIONIDLOCAT", questionId);
		args.putInt("EXAMID", examId);
		args.putInt("FROM", 4);

		args.putInt("CUR_INDEX", curIndex);
		args.putBoolean("locate_correct", locateCorrect);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initQuestionDetail() {
		// questionIdLocat is narrowed back to int for the DAO lookup.
		questionDetail = questionDetailDao.queryForQuestionid((int) questionIdLocat);
	}

	@Override
	protected String getAnswerContent() {
		List<SubQuestion> subQuestions = questionDetail.getQuestionGroup();
		if (!VipNotifier.isListNotEmpty(subQuestions))
			return "";

		// With two sub-questions formatted as a and b this builds
		// "1)&nbsp;<br/>a<br/>2)&nbsp;<br/>b" before formatHtml; a null formatted answer adds
		// nothing.
		StringBuilder builder = new StringBuilder();
		int subQuestionCount = subQuestions.size();
		for (int i = 0; i < subQuestionCount; i++) {
			// Numbers are added only when there is more than one sub-question, as in
			// "1)&nbsp;<br/>".
			if (subQuestionCount > 1) {
				builder.append(i + 1);
				builder.append(")&nbsp;");
				builder.append("<br/>");
			}

			SubQuestion subQuestion = subQuestions.get(i);
			String answer = formatAnswer(subQuestion);
			if (answer == null)
				answer = "";
			builder.append(answer);

			if (i != subQuestionCount - 1)
				builder.append("<br/>");
		}
		String answerWithBlankMergedString = builder.toString();
		return StringUtils.formatHtml(answerWithBlankMergedString);
	}

	/**
	 * Adds a fixed 73 dp transparent block under the question content, appended to the container
	 * in bindQuestionView.
	 */
	private View createSpacerView() {
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DisplayUtil.dpToPx(73.0F, getResources()));
		View spacer = new View(getActivity());
		spacer.setLayoutParams(param);
		spacer.setBackgroundColor(0);
		return spacer;
	}

	@Override
	protected void bindQuestionView() {
		locateCorrect = getArguments().getBoolean("locate_correct");
		// The user's own answer area is hidden in this marking view.
		llUserAnswerArea.setVisibility(View.GONE);
		showQuestionContent();

		bindAnswerStatus(getUserAnswerContent());
		bindAnalysisText();

		if (questionDetail != null) {
			// The question index is zero-based, so index 4 shows as "5.".
			tvQuesIndex.setText((questionDetail.getQuestionIndex() + 1) + ".");
		}

		container.addView(createSpacerView());
	}

	private void requestCorrectResult() {
		// The user ID is stored as a string and parsed here; a non-numeric value throws
		// NumberFormatException.
		String userId = UserManager.getInstance().getUser(getActivity()).getUserID();
		GetQuestionCorrectResultRequest request = new GetQuestionCorrectResultRequest();

		request.setUserId(Integer.parseInt(userId));
		request.setExamVirtualSetId(examId);
		ArrayList<Integer> requestQuestionIds = new ArrayList<Integer>();
		requestQuestionIds.add((int) questionIdLocat);
		request.setQuestionIds(requestQuestionIds);

		// observeOn moves the success callback to an RxJava IO thread, so refreshPager must post
		// its view work to the UI thread.
		ApiClient.createApi(CorrectHWApi.class)
				.getGetQuestionCorrectResult((LoadingView) getActivity(), request, "" + questionIdLocat)
				.observeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe(new ApiSubscriber<CorrectResultModel>(getUserVisibleHint(), getUserVisibleHint(), (LoadingView) getActivity()) {

					@Override
					protected void onSuccess(CorrectResultModel t) {
						// isAdded guards getActivity, which is null once the fragment is detached.
						if (isAdded()) {
							// CorrectResultProcessor saves the server result, and the model it
							// returns becomes the pager data.
							resultModel = new CorrectResultProcessor(getActivity()).saveCorrectResults(t, examId);

							refreshPager();
						}
					}
				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_correct, container, false);
		ButterKnife.inject(this, view);

		// The DAO must exist before loadLocalResult, because the queued task queries it straight
		// away.
		resultDao = new CorrectResultModelDao(getActivity());
		initReviewView(view);
		initKnowledgeViews(view);
		initStatisticsViews(view);
		setupPager();
		// onDestroyView shuts the executor down, so a view recreated for the same fragment
		// instance needs a fresh one before loadLocalResult queues work.
		if (executor == null || executor.isShutdown())
			executor = Executors.newSingleThreadExecutor();
		loadLocalResult();

		// Set before bindQuestionView so later visibility changes can refresh the pager.
		viewCreated = true;
		if (subQuestion != null)
			bindQuestionView();
		return view;
	}

	/**
	 * Left empty so the knowledge views are not set up in this view.
	 */
	@Override
	protected void initKnowledgeViews(View view) {
	}

	/**
	 * The adapter is made here but attached to the pager only in refreshPager, once results exist.
	 */
	private void setupPager() {
		pagerAdapter = new CorrectResultFragmentAdapter(getChildFragmentManager());
		correctAction.setNoScroll(false);
		correctAction.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				switch (state) {
				case NoScrollViewPager.SCROLL_STATE_IDLE:
					// Scrolling past either end of the pager moves on to the previous or next question
					if (pagerAdapter.getCount() == 1 && !pageSettled) {
						// With a single page no index change happens, so the arrow reported by
						// NoScrollViewPager picks the direction: 1 goes to the previous question,
						// 2 to the next.
						if (correctAction.getTouchArrow() == 1) {
							EventBus.getDefault().post(new MovePreEvent());
						} else if (correctAction.getTouchArrow() == 2) {
							EventBus.getDefault().post(new MoveNextEvent());
						}
					} else if (currentPosition == pagerAdapter.getCount() - 1 && !pageSettled) {
						EventBus.getDefault().post(new MoveNextEvent());
					} else if (currentPosition == 0 && !pageSettled) {
						EventBus.getDefault().post(new MovePreEvent());
					}
				// The idle case has no break, so it also sets pageSettled, and the next edge check
				// needs a new drag first.
				case NoScrollViewPager.SCROLL_STATE_SETTLING:
					pageSettled = true;
					break;
				case NoScrollViewPager.SCROLL_STATE_DRAGGING:
					pageSettled = false;
					break;
				}
			}

		});
	}

	private void refreshPager() {
		Activity activity = getActivity();
		// Returns early when the activity is gone, since the call may come from a background
		// thread after the view is torn down.
		if (activity == null || activity.isFinishing() || isDetached()) {
			return;
		}

		// Nothing is shown without filtered results; correctAction is null after
		// ButterKnife.reset.
		if (resultModel == null || !VipNotifier.isListNotEmpty(resultModel.filterResultModel) || correctAction == null || pagerAdapter == null)
			return;

		// Finds the first student whose result needs manual review; when none does, the loop ends
		// at the list size and index falls back to 0.
		if (locateCorrect) {
			locateCorrect = false;
			CorrectResultProcessor crp = new CorrectResultProcessor(getActivity().getApplicationContext());
			int index = 0;
			for (StudentCorrectResultModel sc : resultModel.filterResultModel) {
				if (crp.needsManualReview(sc)) {
					break;
				}
				index++;
			}
			if (index == resultModel.filterResultModel.size())
				index = 0;

			// Example: with 3 option groups and the second student needing review, index 1 gives
			// position 3, the first page of that student's block.
			int size = resultModel.filterResultModel.get(0).getQuestionOptionGroupCorrectResults().size();
			currentPosition = index * size;
		}

		// Adapter and pager calls must run on the UI thread because refreshPager is also called
		// from the executor and network threads.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				pagerAdapter.setData(resultModel, questionDetail.getQuestionIndex());
				pagerAdapter.notifyDataSetChanged();
				// setAdapter rebuilds the pages, so setCurrentItem afterwards restores the
				// remembered page.
				correctAction.setAdapter(pagerAdapter);
				correctAction.setCurrentItem(currentPosition);
			}
		});
	}

	private void loadLocalResult() {
		// On the executor, the DAO result replaces resultModel; an empty filtered list falls back
		// to the server request, otherwise the pager is refreshed.
		executor.execute(new Runnable() {

			@Override
			public void run() {
				resultModel = resultDao.queryModel(examId, (int) questionIdLocat, true);
				if (!VipNotifier.isListNotEmpty(resultModel.filterResultModel)) {
					requestCorrectResult();
				} else {
					refreshPager();
				}
			}
		});

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		userVisible = isVisibleToUser;
		// Each time the page becomes visible with a live view, the pager is rebuilt from
		// resultModel and swiping is unlocked.
		if (viewCreated && isVisibleToUser) {
			refreshPager();
			correctAction.setNoScroll(false);
		}
	}

	public void onEventMainThread(CanMoveEvent event) {
		if (viewCreated && userVisible) {
			// Only the visible fragment with a live view reacts; isCanMove false locks swiping.
			correctAction.setNoScroll(!event.isCanMove);
		}
	}

	public void onEventMainThread(CorrectStuofQuestion event) {
		// With 4 option groups, the student at index 2 starts at page 8; every matching student
		// moves the pager, so the last match decides.
		if (event.getQuestionId() == questionIdLocat) {
			for (int i = 0; i < resultModel.filterResultModel.size(); i++) {
				if (resultModel.filterResultModel.get(i).getStudentId() == event.getStudentId()) {
					int position = resultModel.filterResultModel.get(0).getQuestionOptionGroupCorrectResults().size() * i;
					correctAction.setCurrentItem(position);
				}
			}
		}
	}

	public void onEventMainThread(MoveCorrectActionNextEvent event) {
		if (event.question == questionIdLocat) {
			// On the last page the request is passed on as a move to the next question; otherwise
			// the pager animates one page forward and swiping is unlocked.
			if (currentPosition == pagerAdapter.getCount() - 1) {
				EventBus.getDefault().post(new MoveNextEvent());
			} else {
				correctAction.setCurrentItem(currentPosition + 1, true);
				correctAction.setNoScroll(false);
			}
		}
	}

	@Override
	public void onEventMainThread(QuestionReviewRes event) {
		if (event.getQuestionID() == questionIdLocat) {
			// The current page divided by the block size gives the student: page 7 with 3 option
			// groups is student 2.
			int index = correctAction.getCurrentItem() / resultModel.filterResultModel.get(0).getQuestionOptionGroupCorrectResults().size();
			StudentCorrectResultModel sc = resultModel.filterResultModel.get(index);
			// The conversation ID is stored on that student's result before the comment event is
			// posted and the base handler runs.
			sc.setInteractionConversationId(event.getInteractionConversationId());
			EventBus.getDefault().post(new CorrectCommentEvent(event, sc.getStudentId()));

			super.onEventMainThread(event);
			refreshPager();
		}
	}

	public void onEventMainThread(SaveCorrectPicEvent event) {
		// Only students in the adapter's filtered list can match; the first one with the same
		// question, student and student exam IDs is saved.
		List<StudentCorrectResultModel> list = pagerAdapter.getFilteredResults();
		if (list == null)
			return;

		for (StudentCorrectResultModel model : list) {
			if (event.getQuestionId() == questionIdLocat && event.getStudentId() == model.getStudentId()
					&& event.getStudentExamId() == model.getStudentExamId()) {
				savePicture(model, event);
				break;
			}
		}
	}

	private void savePicture(StudentCorrectResultModel model, final SaveCorrectPicEvent event) {
		SavePictureCorrectModel saveModel = new SavePictureCorrectModel();
		saveModel.setStudentUserId(model.getStudentId());
		saveModel.setQuestionId(questionIdLocat);
		saveModel.setStudentExamId(model.getStudentExamId());
		saveModel.setCurrentIndex(questionDetail.getQuestionIndex());
		List<ExamQuestionDoingInfo> infos = new ArrayList<ExamQuestionDoingInfo>();
		for (QuestionOptionGroupCorrectResultModel result : model.getQuestionOptionGroupCorrectResults()) {
			ExamQuestionDoingInfo info = new ExamQuestionDoingInfo();
			List<Integer> ids = new ArrayList<Integer>();
			List<PictureInfo> pics = result.getUserAnswerPictures();
			if (!pics.isEmpty()) {
				for (PictureInfo pic : pics) {
					int ordinalPicId = pic.getId();
					// Each attachment keeps its ID unless it is the original picture, which is
					// swapped for the new ID; attachments [10, 12] with original 12 and new 30
					// send [10, 30].
					int id = ordinalPicId == event.getOrignPictureId() ? event.getPictureId() : ordinalPicId;

					ids.add(id);
				}
			}
			info.setAttachmentIds(ids);
			info.setFillBlankTypeId(1);
			info.setQuestionGroupId(result.getQuestionOptionGroupId());

			// The answer text is updated by replacing the decimal ID where it is not part of a longer
			// number, and the local model changes before the server replies.
			String studentAnswer = result.getUserAnswer().replaceAll("(?<!\\d)" + event.getOrignPictureId() + "(?!\\d)", String.valueOf(event.getPictureId()));
			// Example: original 12 and new 30 turn "12,112" into "30,112".
			result.setUserAnswer(studentAnswer);
			info.setStudentAnswer(studentAnswer);
			infos.add(info);
		}
		saveModel.setExamQuestionDoingInfos(infos);

		// The URL is the endpoint base followed directly by the question ID and then the student
		// ID, with no separator added here.
		String url = API.saveTeacherCorrectPicture() + questionIdLocat + model.getStudentId();
		ApiClient.createApi(CorrectHWApi.class)
				.saveTeacherCorrectPicture((LoadingView) getActivity(), saveModel, url)
				.subscribe(new ApiSubscriber<ApiResult>(true, false, (LoadingView) getActivity()) {

					@Override
					protected void onSuccess(ApiResult t) {
						// Only result type 1 shows the toast and writes the picture swap to the
						// local DAO; the in-memory answer text was already changed before the
						// request.
						if (t.getApiResultType() == 1) {
							ToastHelper.getInstance(getActivity()).show("添加图片批注成功！");
							resultDao.updateCorrectPicture(examId, event.getQuestionId(), event.getStudentId(), event.getQuestionOptionGroupId(),
									event.getOrignPictureId(), event.getPictureId());

						}
					}
				});
	}

	/**
	 * Maps A to the tick string and B to the cross string before the answer is turned into an
	 * image tag; an empty answer comes back unchanged.
	 */
	private String replaceTickCross(Context context, String answer) {
		if (answer.contains("A")) {// 替换 A
			answer = answer.replace("A", context.getString(R.string.tick));
		}
		if (answer.contains("B")) {// 替换 B
			answer = answer.replace("B", context.getString(R.string.cross));
		}

		char[] chars = answer.toCharArray();
		for (char c : chars) {
			if (c == context.getString(R.string.tick).charAt(0)) {// 替换 打钩
				answer = "<img src='2131231911'/>";
			} else {// 替换 打叉
				answer = "<img src='2131231108'/>";
			}
		}
		return answer;
	}

	public void onEventMainThread(UpdateCorrectResult event) {
		// The student is matched by student exam ID and only the option-group results are
		// replaced, then the pager is rebuilt.
		if (event.resultModel != null && event.resultModel.getQuestionId() == questionIdLocat) {
			for (StudentCorrectResultModel studentCorrectResultModel : resultModel.filterResultModel) {
				if (studentCorrectResultModel.getStudentExamId() == event.resultModel.getStudentExamId()) {
					studentCorrectResultModel.setQuestionOptionGroupCorrectResults(event.resultModel.getQuestionOptionGroupCorrectResults());
				}
			}
			refreshPager();
		}
	}

	/**
	 * A null question or empty answer gives ""; display types 5 and 8 parse as fill-blank text, 16
	 * and 17 as discrimination JSON, 9 as tick or cross, 14 as choose-and-fill JSON, and any other
	 * type is returned as stored.
	 */
	private String formatAnswer(SubQuestion question) {
		if (question == null)
			return "";

		String answer = question.getAnswer();
		if (TextUtils.isEmpty(answer))
			return "";

		int questionDisplayTypeId = question.getQuestionDisplayTypeId();
		switch (questionDisplayTypeId) {
		case 5:
			return QuestionTextUtils.parseFillBlankAnswer(answer, true, true, false);

		case 8:
			return QuestionTextUtils.parseFillBlankAnswer(answer, true, true, false);

		case 16:
		case 17:
			answer = formatDiscriminateAnswer(answer);
			return answer;

		case 9:
			answer = replaceTickCross(getActivity(), answer);
			return answer;

		case 14:
			answer = formatFillBlank(answer);
			return answer;
		}
		return answer;
	}

	/**
	 * A parse failure is logged and the raw answer returned. Option A adds one image after the
	 * discriminate label; any other option adds the other image, a line break, the reason label
	 * and the content HTML with p tags stripped so it stays inline.
	 */
	private String formatDiscriminateAnswer(String answer) {
		if (TextUtils.isEmpty(answer))
			return answer;

		Gson gson = new Gson();
		DiscriminationCorrectionAnswer studentAnswer = null;
		try {
			studentAnswer = gson.fromJson(answer, DiscriminationCorrectionAnswer.class);
		} catch (JsonSyntaxException e) {
			Log.e("FragmentCorrectSingleAy", e.toString());
		}
		if (studentAnswer == null)
			return answer;

		StringBuilder builder = new StringBuilder();
		builder.append(getString(R.string.discriminate));
		String displayString;
		if ("A".equals(studentAnswer.getUserOption())) {
			displayString = "<img src='2131231911'/>";
		} else {
			builder.append("<img src='2131231108'/>");
			builder.append("<br>");
			builder.append(getString(R.string.reason));

			displayString = QuestionTextUtils.formatAnswerHtml(studentAnswer.getContent());
			displayString = displayString.replace("<p>", "");
			displayString = displayString.replace("</p>", "");
		}
		builder.append(displayString);

		return builder.toString();
	}

	/**
	 * JSON that fails to parse is logged and the raw string is kept.
	 */
	private String formatFillBlank(String answer) {
		if (TextUtils.isEmpty(answer))
			return answer;

		Gson gson = new Gson();
		StudentAnswerForChooseFillBlank studentAnswer = null;
		try {
			studentAnswer = gson.fromJson(answer, StudentAnswerForChooseFillBlank.class);
		} catch (JsonSyntaxException e) {
			Log.e("FragmentCorrectSingleAy", e.toString());
		}
		if (studentAnswer != null) {
			List<String> fillBlanks = studentAnswer.getFillBlanks();
			// Answer "B" with blanks ["x", null] gives "B;x;&nbsp;;&nbsp;".
			answer = studentAnswer.getAnswer() + ";" + joinFillBlanks(fillBlanks);
		}

		return answer;
	}

	/**
	 * A null list gives "" and a null entry gives an empty blank; every blank is followed by
	 * ";&nbsp;".
	 */
	private String joinFillBlanks(List<String> answers) {
		if (answers == null)
			return "";

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < answers.size(); i++) {
			sb.append(answers.get(i) == null ? "" : answers.get(i));
			sb.append(';');
			sb.append("&nbsp;");
		}

		return sb.toString();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// reset nulls the pager, which refreshPager checks, and clearing viewCreated stops
		// visibility and CanMoveEvent handling from touching it.
		ButterKnife.reset(this);
		viewCreated = false;
		// shutdown lets a queued loadLocalResult finish; if it ends after the reset, its
		// refreshPager returns early on the null pager.
		if (executor != null && !executor.isShutdown()) {
			try {
				executor.shutdown();
			} catch (Exception e) {

			}
		}
	}

}
