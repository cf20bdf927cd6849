/*
 * Holds one question under correction for a student exam: its number, its full score and given
 * score as strings, a list of answer path strings, a read count and a total count, all through
 * plain getters and setters.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class CorrectQuestionModel {
	/**
	 * FullScore and Score are strings, so the caller must parse them to compare or add scores, and
	 * either may be null.
	 */
	private String FullScore;
	private List<String> QuestionAnswerPath;
	private String QuestionNumber;
	private int ReadCount;
	private String Score;
	private long StudentExamId;
	private int TotalCount;

	public String getFullScore() {
		return this.FullScore;
	}

	public List<String> getQuestionAnswerPath() {
		return this.QuestionAnswerPath;
	}

	public String getQuestionNumber() {
		return this.QuestionNumber;
	}

	public int getReadCount() {
		return this.ReadCount;
	}

	public String getScore() {
		return this.Score;
	}

	public long getStudentExamId() {
		return this.StudentExamId;
	}

	public int getTotalCount() {
		return this.TotalCount;
	}

	public void setFullScore(String fullScore) {
		this.FullScore = fullScore;
	}

	public void setQuestionAnswerPath(List<String> questionAnswerPath) {
		this.QuestionAnswerPath = questionAnswerPath;
	}

	public void setQuestionNumber(String questionNumber) {
		this.QuestionNumber = questionNumber;
	}

	public void setReadCount(int readCount) {
		this.ReadCount = readCount;
	}

	public void setScore(String score) {
		this.Score = score;
	}

	public void setStudentExamId(long studentExamId) {
		this.StudentExamId = studentExamId;
	}

	public void setTotalCount(int totalCount) {
		this.TotalCount = totalCount;
	}
}
