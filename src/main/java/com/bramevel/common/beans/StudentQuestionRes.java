/*
 * Records one user's answer to a sub-question of an exam question as an ORMLite row, with the
 * answer text and an integer correction result type.
 */
package com.bramevel.common.beans;

import com.j256.ormlite.field.DatabaseField;

public class StudentQuestionRes {

	/**
	 * Generated on insert, so several rows for the same exam, question, sub-question and user can
	 * coexist; nothing here enforces uniqueness.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	@DatabaseField
	private int ExamID;
	
	@DatabaseField
	private int QuestionID;

	@DatabaseField
	private int SubQuestionID;
	
	@DatabaseField
	private int UserID;
	
	@DatabaseField
	private String UserAnsser;
	
	/**
	 * Stored as a bare integer code; this class defines no constants for its values.
	 */
	@DatabaseField
	private int correctResultType;

	public int getCorrectResultType() {
		return correctResultType;
	}

	public int getExamID() {
		return ExamID;
	}

	public int getQuestionID() {
		return QuestionID;
	}

	public int getSubQuestionID() {
		return SubQuestionID;
	}

	public String getUserAnsser() {
		return UserAnsser;
	}

	public int getUserID() {
		return UserID;
	}

	public void setCorrectResultType(int correctResultType) {
		this.correctResultType = correctResultType;
	}

	public void setExamID(int examID) {
		ExamID = examID;
	}

	public void setQuestionID(int questionID) {
		QuestionID = questionID;
	}

	public void setSubQuestionID(int subQuestionID) {
		SubQuestionID = subQuestionID;
	}

	public void setUserAnsser(String userAnsser) {
		UserAnsser = userAnsser;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	
	
	
	
}
