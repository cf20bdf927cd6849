/*
 * Stores one graded sub-question answer as an ORMLite row: the key, the user's answer and a
 * correctness flag. The row is tied to a parent QuestionAnswerResult through a foreign column.
 */
package com.bramevel.common.beans.jsonreceive;

import com.j256.ormlite.field.DatabaseField;

public class SubQuestionAnswerResult {

	/**
	 * Local key generated by the database, separate from QuestionId.
	 */
	@DatabaseField(generatedId=true)
	private int ID;
	@DatabaseField
	private String Answer;
	@DatabaseField
	private boolean IsCorrect;
	@DatabaseField
	private int QuestionId;
	@DatabaseField
	private String UserAnswer;
	/**
	 * ORMLite keeps only the parent's id in this row, so a loaded parent may hold just its id
	 * until it is refreshed.
	 */
	@DatabaseField(foreign=true)
	private QuestionAnswerResult subQuestionAnswers;
	
	public String getAnswer() {
		return Answer;
	}

	public boolean isCorrect() {
		return IsCorrect;
	}
	public int getQuestionId() {
		return QuestionId;
	}
	public String getUserAnswer() {
		return UserAnswer;
	}
	
	public QuestionAnswerResult getSubQuestionAnswers() {
		return subQuestionAnswers;
	}
	public void setSubQuestionAnswers(QuestionAnswerResult subQuestionAnswers) {
		this.subQuestionAnswers = subQuestionAnswers;
	}
	public void setAnswer(String answer) {
		Answer = answer;
	}
	public void setIsCorrect(boolean isCorrect) {
		IsCorrect = isCorrect;
	}
	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}
	public void setUserAnswer(String userAnswer) {
		UserAnswer = userAnswer;
	}
}
