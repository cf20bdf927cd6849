/*
 * Shows a single-choice question as rendered text plus an OptionView and keeps the selected option
 * in step with answers from the server. initQuestionViews draws the question and its options, and
 * for display types 1 and 2 it also shows the placeholder. applyDoingInfo copies a differing
 * server answer into the shared question and posts the selection change to mainHandler.
 * buildAnswerModel collects the answer of every sub-question for saving.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.os.Bundle;

import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.common.beans.jsonsend.SaveExamQuestionAnswerModel;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.ui.view.OptionView;

import java.util.ArrayList;
import java.util.List;

public class FragmentSingle extends FragmentBaseSingle implements OptionView.OptionSelectListener {

	@Override
	public void initQuestionViews() {
		renderQuestion();
		showOptions();
		if (questionDetail != null && (1 == questionDetail.getQuestionDisplayTypeId() || 2 == questionDetail.getQuestionDisplayTypeId())) {
			setPlaceHolderVisible(true);
		}
	}

	@Override
	protected void applyDoingInfo(final ExamQuestionDoingInfo info) {
		// Doing info that arrives before a question is loaded is dropped.
		if (question == null) {
			return;
		}
		// Unlike the short-answer fragment, an empty server answer here does replace a differing
		// local answer.
		if (!question.getUserAnswer().equals(info.getStudentAnswer())) {
			question.setUserAnswer(info.getStudentAnswer());
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					// The selection is read back from question when the runnable runs on the main
					// thread.
					optionView.setSelect(question.getUserAnswer());
				}
			});
		}
	}

	public static BasePractice newInstance(int viewId, int questionId, int examId, int examType, int exerciseId, int catalogId) {
		FragmentSingle fragment = new FragmentSingle();
		Bundle args = new Bundle();
		args.putInt("VIEWID", viewId);
		args.putInt("QUESTIONID", questionId);
		args.putInt("EXAMTYPE", examType);
		if (exerciseId > 0)
			args.putInt("EXERCISEID", exerciseId);
		if (catalogId > 0)
			args.putInt("CATALOGID", catalogId);
		args.putInt("EXAMID", examId);
		fragment.setArguments(args);
		return fragment;
	}

	public static SaveExamQuestionAnswerModel buildAnswerModel(QuestionDetail questionDetail) {
		SaveExamQuestionAnswerModel doingInfo = new SaveExamQuestionAnswerModel();
		// A missing or empty group gives a model with no doing-info list set, not null. Each
		// sub-question gives one entry holding only its id and answer, so three sub-questions give
		// three entries.
		int questionSize = questionDetail.getQuestionGroup() != null ? questionDetail.getQuestionGroup().size() : 0;
		if (questionDetail.getQuestionGroup() != null && questionSize > 0) {
			List<ExamQuestionDoingInfo> examQuestionDoingInfoList = new ArrayList<ExamQuestionDoingInfo>();
			for (SubQuestion question : questionDetail.getQuestionGroup()) {
				ExamQuestionDoingInfo examQuestionDoingInfo = new ExamQuestionDoingInfo();
				examQuestionDoingInfo.setQuestionGroupId((int) question.getQuestionId());
				examQuestionDoingInfo.setStudentAnswer(question.getUserAnswer());
				examQuestionDoingInfoList.add(examQuestionDoingInfo);
			}
			doingInfo.setExamQuestionDoingInfos(examQuestionDoingInfoList);
		}
		return doingInfo;
	}
}
