/*
 * Identifies one question within a student's exam by question, option group, student exam and
 * student ids, together with an int correction result. All five fields are plain ints that start
 * at 0, so a field the caller never sets cannot be told apart from one set to 0.
 */
package com.bramevel.domain.beans.jsonsend;

public class SaveQuestionCorrectResultRequest extends BaseSend {
	private int CorrectResult;
	private int QuestionId;
	private int QuestionOptionGroupId;
	private int StudentExamId;
	private int StudentId;

	public int getCorrectResult() {
		return this.CorrectResult;
	}

	public int getQuestionId() {
		return this.QuestionId;
	}

	public int getQuestionOptionGroupId() {
		return this.QuestionOptionGroupId;
	}

	public int getStudentExamId() {
		return this.StudentExamId;
	}

	public int getStudentId() {
		return this.StudentId;
	}

	public void setCorrectResult(int correctResult) {
		this.CorrectResult = correctResult;
	}

	public void setQuestionId(int questionId) {
		this.QuestionId = questionId;
	}

	public void setQuestionOptionGroupId(int questionOptionGroupId) {
		this.QuestionOptionGroupId = questionOptionGroupId;
	}

	public void setStudentExamId(int studentExamId) {
		this.StudentExamId = studentExamId;
	}

	public void setStudentId(int studentId) {
		this.StudentId = studentId;
	}
}
