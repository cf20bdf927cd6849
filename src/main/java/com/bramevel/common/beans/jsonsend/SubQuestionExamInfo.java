/*
 * Holds one sub-question's entry: its question id, a separate display id, and the user's
 * selections as one String.
 */
package com.bramevel.common.beans.jsonsend;

public class SubQuestionExamInfo {
	private int QuestionDisplayId;
	private int QuestionId;
	/**
	 * Selections are kept as a single String rather than a list, so how several choices are joined
	 * is left to the caller.
	 */
	private String UserSelections;

	public int getQuestionDisplayId() {
		return QuestionDisplayId;
	}

	public int getQuestionId() {
		return QuestionId;
	}

	public String getUserSelections() {
		return UserSelections;
	}

	public void setQuestionDisplayId(int questionDisplayId) {
		QuestionDisplayId = questionDisplayId;
	}

	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}

	public void setUserSelections(String userSelections) {
		UserSelections = userSelections;
	}

}
