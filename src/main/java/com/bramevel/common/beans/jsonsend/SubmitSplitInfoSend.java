/*
 * Sends an exam id, an exam type and a list of QuestionCutItem entries on top of BaseSend.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonreceive.QuestionCutItem;
import com.bramevel.domain.beans.jsonsend.BaseSend;

import java.util.List;

public class SubmitSplitInfoSend extends BaseSend {
	private int ExamId;
	private int ExamType;
	private List<QuestionCutItem> QuestionList;

	public int getExamId() {
		return ExamId;
	}

	public int getExamType() {
		return ExamType;
	}

	public List<QuestionCutItem> getQuestionList() {
		return QuestionList;
	}

	public void setExamId(int examId) {
		ExamId = examId;
	}

	public void setExamType(int examType) {
		ExamType = examType;
	}

	/**
	 * Keeps the given list itself, so adding to the caller's list afterwards also changes what
	 * this object holds.
	 */
	public void setQuestionList(List<QuestionCutItem> questionList) {
		QuestionList = questionList;
	}

}
