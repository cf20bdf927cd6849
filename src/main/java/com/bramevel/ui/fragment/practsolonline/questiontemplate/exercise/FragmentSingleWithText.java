/*
 * Shows a question whose answer is held by a HandwriteCompletionPresenter taken from its
 * OptionView. showOptions builds the OptionView on the bottom answer layout, keeps its presenter
 * and fills it with the stored answer. Server doing info and sensitive-word reports both push the
 * question's answer back into that presenter. buildAnswerModel packs the first sub-question, with
 * its display type, any fill-blank type and any attachments, into one entry for saving.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.os.Bundle;
import android.text.TextUtils;

import com.bramevel.common.beans.jsonreceive.SensitiveWordsReceive;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.common.beans.jsonsend.SaveExamQuestionAnswerModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.practice.blank.HandwriteCompletionPresenter;
import com.bramevel.ui.view.OptionView;

import java.util.ArrayList;
import java.util.List;

public class FragmentSingleWithText extends FragmentBaseSingle {

	/**
	 * Option selection is ignored here, because the answer lives in the presenter.
	 */
	@Override
	public void onOptionSelected(String answer) {
	}

	@Override
	public void initQuestionViews() {
		// Unlike FragmentSingle, the placeholder is shown for every display type, and it is shown
		// before the question is rendered.
		setPlaceHolderVisible(true);
		renderQuestion();
		showOptions();

	}

	@Override
	protected void applyDoingInfo(final ExamQuestionDoingInfo info) {
		// A server answer only fills an empty local answer and never overwrites one. The presenter
		// is given the answer the question keeps.
		if (!TextUtils.isEmpty(info.getStudentAnswer()) && TextUtils.isEmpty(question.getUserAnswer()))
			question.setUserAnswer(info.getStudentAnswer());
		// The presenter is refreshed on the main thread even when the answer did not change; it
		// stays null until showOptions has run.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (presenter != null)
					presenter.setAnswer(question.getUserAnswer());
			}
		});
	}

	/**
	 * Returns the concrete type rather than BasePractice, and stores exercise and catalog ids only
	 * when they are positive.
	 */
	public static FragmentSingleWithText newInstance(int viewId, int questionId, int examId, int examType, int exerciseId, int catalogId) {
		Bundle args = new Bundle();
		args.putInt("VIEWID", viewId);
		args.putInt("QUESTIONID", questionId);
		args.putInt("EXAMTYPE", examType);
		if (exerciseId > 0)
			args.putInt("EXERCISEID", exerciseId);
		if (catalogId > 0)
			args.putInt("CATALOGID", catalogId);
		args.putInt("EXAMID", examId);
		FragmentSingleWithText fragment = new FragmentSingleWithText();
		fragment.setArguments(args);

		return fragment;
	}

	public static SaveExamQuestionAnswerModel buildAnswerModel(QuestionDetail questionDetail) {

		// A null detail, a null group or an empty group gives null; only the first sub-question is
		// saved.
		final SubQuestion question = questionDetail != null && questionDetail.getQuestionGroup() != null && questionDetail
				                                                                                                    .getQuestionGroup().size()
				!= 0 ? questionDetail.getQuestionGroup().get(0) : null;
		if (question == null) {
			return null;
		}
		SaveExamQuestionAnswerModel doingInfo = new SaveExamQuestionAnswerModel();
		List<ExamQuestionDoingInfo> examQuestionDoingInfoList = new ArrayList<ExamQuestionDoingInfo>();
		ExamQuestionDoingInfo examQuestionDoingInfo = new ExamQuestionDoingInfo();
		examQuestionDoingInfo.setQuestionGroupId((int) question.getQuestionId());
		examQuestionDoingInfo.setQuestionDisplayId(question.getQuestionDisplayTypeId());
		examQuestionDoingInfo.setStudentAnswer(question.getUserAnswer());
		// A doing type of 0 leaves the fill-blank type unset, and null attachment ids are not
		// passed on.
		if (question.getQuestionDoingType() != 0)
			examQuestionDoingInfo.setFillBlankTypeId(question.getQuestionDoingType());
		if (question.getAttaIds() != null) {
			examQuestionDoingInfo.setAttachmentIds(question.getAttaIds());
		}
		examQuestionDoingInfoList.add(examQuestionDoingInfo);
		doingInfo.setExamQuestionDoingInfos(examQuestionDoingInfoList);
		return doingInfo;
	}

	/**
	 * Set by showOptions; it is null before then or when the OptionView has no presenter, which
	 * every use checks.
	 */
	private HandwriteCompletionPresenter presenter;

	@Override
	public void showOptions() {
		this.setChoiceVisible(true);
		// Each call builds a new OptionView and adds it to choiceLayout, so calling showOptions
		// twice adds two views.
		optionView = new OptionView(application, llBottomAnswer, question, true, true);
		optionView.setOnOptionSelect(this);
		optionView.setQuestion(question);
		presenter = optionView.getPresenter();
		if (question != null && question.getUserAnswer() != null && presenter != null) {
			presenter.setAnswer(question.getUserAnswer());
		}
		choiceLayout.addView(optionView);
	}

	@Override
	protected void onSensitiveWords(SensitiveWordsReceive report) {
		super.onSensitiveWords(report);
		// Pushes the answer again after the parent handles the report, with the same null checks
		// as showOptions.
		if (question != null && question.getUserAnswer() != null && presenter != null)
			presenter.setAnswer(question.getUserAnswer());
	}
}
