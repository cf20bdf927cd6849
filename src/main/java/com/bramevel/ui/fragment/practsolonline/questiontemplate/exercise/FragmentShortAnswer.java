/*
 * Shows and saves a short-answer question whose answer is written on a separate note-book screen.
 * initAnswerView reveals the answer button, and that button opens the screen with any saved notes
 * and the question id. Answers come back as a SubmitSubjectiveEvent or as server doing info, and
 * both update the shared question before it is shown again. View changes made from applyDoingInfo
 * are posted to mainHandler. buildAnswerModel turns the first sub-question of a detail into the
 * single entry sent to save the answer.
 */
package com.bramevel.ui.fragment.practsolonline.questiontemplate.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.SensitiveWordsReceive;
import com.bramevel.common.beans.jsonreceive.SubQuestion;
import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.common.beans.jsonsend.SaveExamQuestionAnswerModel;
import com.bramevel.common.event.SubmitSubjectiveEvent;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.ui.activity.practsolonline.ActivityHandleNoteBook;

import java.util.ArrayList;
import java.util.List;

public class FragmentShortAnswer extends FragmentCommonSingle {

	@OnClick(R.id.btn_answer)
	@Override
	public void answer() {
		Intent i = new Intent(getActivity(), ActivityHandleNoteBook.class);
		// NOTE is added only when there are saved notes, so the note-book screen gets no extra at
		// all rather than an empty list.
		if (noteData != null && noteData.size() > 0)
			i.putParcelableArrayListExtra("NOTE", noteData);
		i.putExtra("QUESTION", (int) question.getQuestionId());
		i.putExtra("FROM", 7);
		// Request code 1 identifies this launch when the result comes back in onActivityResult.
		startActivityForResult(i, 1);
	}

	@Override
	protected void applyDoingInfo(final ExamQuestionDoingInfo info) {
		// Re-enables the answer button that initAnswerView disabled for exam types other than 1
		// and 6; the null check covers a call before the views are bound.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (btnAnswer != null) {
					btnAnswer.setEnabled(true);
				}
			}
		});
		// Only a non-empty server answer that differs from the local one replaces it and is
		// redrawn, so an empty server answer never clears a local answer.
		if (!TextUtils.isEmpty(info.getStudentAnswer()) && !question.getUserAnswer().equals(info.getStudentAnswer())) {
			question.setUserAnswer(info.getStudentAnswer());
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					showAnswer(info.getStudentAnswer());
				}
			});
		}

	}

	@Override
	protected void handleSubjectiveEvent(SubmitSubjectiveEvent event) {
		// The event's answer always replaces the local one, while attachment ids are added only
		// when the event carries at least one.
		question.setUserAnswer(event.getUserAnswer());
		if (event.getIds() != null && event.getIds().size() > 0)
			question.addAttaID(getActivity(), event.getIds());
	}

	@Override
	public void onSensitiveWords(SensitiveWordsReceive report) {
		super.onSensitiveWords(report);
		// Redraws the stored answer once the parent has handled the sensitive-word report.
		showAnswer(question.getUserAnswer());
	}

	public static BasePractice newInstance(int viewId, int questionId, int examId, int examType, int exerciseId, int catalogId) {
		FragmentShortAnswer fragment = new FragmentShortAnswer();

		Bundle args = new Bundle();
		args.putInt("VIEWID", viewId);
		args.putInt("QUESTIONID", questionId);
		args.putInt("EXAMTYPE", examType);
		// Exercise and catalog ids are stored only when positive, so a value of 0 leaves the key
		// absent from the arguments.
		if (exerciseId > 0)
			args.putInt("EXERCISEID", exerciseId);
		if (catalogId > 0)
			args.putInt("CATALOGID", catalogId);
		args.putInt("EXAMID", examId);
		fragment.setArguments(args);

		return fragment;
	}

	public static SaveExamQuestionAnswerModel buildAnswerModel(QuestionDetail questionDetail) {
		// Returns null when the detail or its group is missing or empty; otherwise only the first
		// sub-question is used, so a group of three still yields one entry.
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
		examQuestionDoingInfo.setStudentAnswer(question.getUserAnswer());
		examQuestionDoingInfo.setQuestionDisplayId(question.getQuestionDisplayTypeId());
		examQuestionDoingInfo.setAttachmentIds(question.getAttaIds());
		examQuestionDoingInfoList.add(examQuestionDoingInfo);
		doingInfo.setExamQuestionDoingInfos(examQuestionDoingInfoList);
		return doingInfo;
	}

	@Override
	public void initAnswerView() {
		btnAnswer.setVisibility(View.VISIBLE);
		richEditor.setRichTextChangeListener(imageClickListener);
		// For exam types other than 1 and 6 the button stays disabled until applyDoingInfo enables
		// it.
		if (examType != 1 && examType != 6)
			btnAnswer.setEnabled(false);
		showAnswer(question.getUserAnswer());
	}
}
