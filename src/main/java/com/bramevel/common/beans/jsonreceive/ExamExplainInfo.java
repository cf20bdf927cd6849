/*
 * Summary of an exam review: its name, an attached document URL, a MicroVideo lecture, and the
 * exam's statistics (average, maximum and minimum score with their question counts, total question
 * count, student count and homework count). All fields are plain values behind getters and
 * setters. Nothing is computed or checked, so relations such as MinScore not exceeding MaxScore
 * hold only if whoever fills the object supplies them.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.common.beans.MicroVideo;

public class ExamExplainInfo {

	/**
	 * A float, while the maximum and minimum scores are ints, so the average can keep fractions
	 * such as 82.5.
	 */
	private float AverageScore;
	/*
	 * 试卷讲评答疑附件
	 */
	private String DocumentUrl;
	/*
	 * 试卷讲评名称
	 */
	private String ExamExplainName;

	private int HomeWorkCount;
	/*
	 * 名师讲堂视频
	 */
	private MicroVideo Lecture;

	private int MaxScore;

	private int MaxScoreQuestionCount;

	private int MinScore;

	private int MinScoreQuestionCount;

	private int QuestionCount;

	private int StudentCount;

	public float getAverageScore() {
		return AverageScore;
	}

	public String getDocumentUrl() {
		return DocumentUrl;
	}

	public String getExamExplainName() {
		return ExamExplainName;
	}

	public int getHomeWorkCount() {
		return HomeWorkCount;
	}

	/**
	 * Returns the stored MicroVideo reference itself, so changes made through it show up in this
	 * object.
	 */
	public MicroVideo getLecture() {
		return Lecture;
	}

	public int getMaxScore() {
		return MaxScore;
	}

	public int getMaxScoreQuestionCount() {
		return MaxScoreQuestionCount;
	}

	public int getMinScore() {
		return MinScore;
	}

	public int getMinScoreQuestionCount() {
		return MinScoreQuestionCount;
	}

	public int getQuestionCount() {
		return QuestionCount;
	}

	public int getStudentCount() {
		return StudentCount;
	}

	public void setAverageScore(float averageScore) {
		AverageScore = averageScore;
	}

	public void setDocumentUrl(String documentUrl) {
		DocumentUrl = documentUrl;
	}

	public void setExamExplainName(String examExplainName) {
		ExamExplainName = examExplainName;
	}

	public void setHomeWorkCount(int homeWorkCount) {
		HomeWorkCount = homeWorkCount;
	}

	public void setLecture(MicroVideo lecture) {
		Lecture = lecture;
	}

	public void setMaxScore(int maxScore) {
		MaxScore = maxScore;
	}

	public void setMaxScoreQuestionCount(int maxScoreQuestionCount) {
		MaxScoreQuestionCount = maxScoreQuestionCount;
	}

	public void setMinScore(int minScore) {
		MinScore = minScore;
	}

	public void setMinScoreQuestionCount(int minScoreQuestionCount) {
		MinScoreQuestionCount = minScoreQuestionCount;
	}

	public void setQuestionCount(int questionCount) {
		QuestionCount = questionCount;
	}

	public void setStudentCount(int studentCount) {
		StudentCount = studentCount;
	}
}
