/*
 * Holds one question's state for a user: question id and index, a time value, a doing-type code
 * and a list of SubQuestionExamInfo entries.
 */
package com.bramevel.common.beans.jsonsend;

import java.util.List;

public class UserExamInfo {
	/**
	 * Starts at 1, matching the default in SaveExamQuestionAnswerModel, so both classes send 1
	 * when no type is set.
	 */
	private int QuestionDoingType = 1;
	private int QuestionId;
	private int QuestionIndex;
	private long SovingTime;
	/**
	 * Null until set; the setter keeps the caller's list reference rather than a copy of it.
	 */
	private List<SubQuestionExamInfo> SubQuestionExamInfos;

	public int getQuestionDoingType() {
		return QuestionDoingType;
	}

	public int getQuestionId() {
		return QuestionId;
	}

	public int getQuestionIndex() {
		return QuestionIndex;
	}

	public long getSovingTime() {
		return SovingTime;
	}

	public List<SubQuestionExamInfo> getSubQuestionExamInfos() {
		return SubQuestionExamInfos;
	}

	public void setQuestionDoingType(int questionDoingType) {
		QuestionDoingType = questionDoingType;
	}

	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}

	public void setQuestionIndex(int questionIndex) {
		QuestionIndex = questionIndex;
	}

	public void setSovingTime(long sovingTime) {
		SovingTime = sovingTime;
	}

	public void setSubQuestionExamInfos(
			List<SubQuestionExamInfo> subQuestionExamInfos) {
		SubQuestionExamInfos = subQuestionExamInfos;
	}

}
