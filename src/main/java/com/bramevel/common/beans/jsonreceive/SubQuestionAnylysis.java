/*
 * Plain holder for one sub-question's analysis: the key and user answers, a result type code,
 * pictures and statistics. It has no database or Parcel mapping, and its accessors only read and
 * write fields.
 */
package com.bramevel.common.beans.jsonreceive;

import java.util.List;

public class SubQuestionAnylysis {
	private String Answer;
	private int CorrectResultType;
	private List<PictureInfo> Pictures;
	private int QuestionId;
	private String UserAnswer;
	private QuestionStatistic QuestionStatistics;

	/**
	 * Returns the field as set, so this can be null, unlike SubQuestion.getUserAnswer.
	 */
	public String getAnswer() {
		return Answer;
	}

	public int getCorrectResultType() {
		return CorrectResultType;
	}

	public List<PictureInfo> getPictures() {
		return Pictures;
	}

	public int getQuestionId() {
		return QuestionId;
	}

	public QuestionStatistic getQuestionStatistics() {
		return QuestionStatistics;
	}

	public String getUserAnswer() {
		return UserAnswer;
	}

	public void setAnswer(String answer) {
		Answer = answer;
	}

	public void setCorrectResultType(int correctResultType) {
		CorrectResultType = correctResultType;
	}

	public void setPictures(List<PictureInfo> pictures) {
		Pictures = pictures;
	}

	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}

	public void setQuestionStatistics(QuestionStatistic questionStatistics) {
		QuestionStatistics = questionStatistics;
	}

	public void setUserAnswer(String userAnswer) {
		UserAnswer = userAnswer;
	}
}
