/*
 * Describes one student's exam: its name, course, timing, question count, scores, rank and status,
 * each kept in a private field with a getter and setter and no checks or conversions between them.
 */
package com.bramevel.common.beans.jsonreceive;

public class GetExamInfoResultModel {

	/**
	 * BanTime, Score and TotalScore are doubles while Rank and QuestionCount are ints, so a
	 * fractional score such as 87.5 out of 100.0 is kept exactly as set.
	 */
	private double BanTime;
	private String Content;
	private int CourseId;
	private String CourseName;
	/**
	 * EndTime and StartTime are kept as strings; nothing here parses them or checks that the start
	 * comes before the end.
	 */
	private String EndTime;
	private String ExamName;
	private boolean HasLecture;
	private boolean IsSubmittedInAdvance;
	private int QuestionCount;
	private int Rank;
	private double Score;
	private String StartTime;
	private int StudentExamId;
	/**
	 * StudentExamStatus is a raw int, and this class gives its values no names.
	 */
	private int StudentExamStatus;
	private double TotalScore;

	public double getBanTime() {
		return BanTime;
	}

	public String getContent() {
		return Content;
	}

	public int getCourseId() {
		return CourseId;
	}

	public String getCourseName() {
		return CourseName;
	}

	public String getEndTime() {
		return EndTime;
	}

	public String getExamName() {
		return ExamName;
	}

	public int getQuestionCount() {
		return QuestionCount;
	}

	public int getRank() {
		return Rank;
	}

	public double getScore() {
		return Score;
	}

	public String getStartTime() {
		return StartTime;
	}

	public int getStudentExamId() {
		return StudentExamId;
	}

	public int getStudentExamStatus() {
		return StudentExamStatus;
	}

	public double getTotalScore() {
		return TotalScore;
	}

	public boolean isHasLecture() {
		return HasLecture;
	}

	/**
	 * IsSubmittedInAdvance is read here but written by setIsSubmit below, so code that sets it
	 * must use that name.
	 */
	public boolean isSubmittedInAdvance() {
		return IsSubmittedInAdvance;
	}

	public void setBanTime(double banTime) {
		BanTime = banTime;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setCourseId(int courseId) {
		CourseId = courseId;
	}

	public void setCourseName(String courseName) {
		CourseName = courseName;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public void setExamName(String examName) {
		ExamName = examName;
	}

	public void setHasLecture(boolean hasLecture) {
		HasLecture = hasLecture;
	}

	/**
	 * Sole writer of IsSubmittedInAdvance.
	 */
	public void setIsSubmit(boolean ifSubmit) {
		this.IsSubmittedInAdvance = ifSubmit;
	}

	public void setQuestionCount(int questionCount) {
		QuestionCount = questionCount;
	}

	public void setRank(int rank) {
		Rank = rank;
	}

	public void setScore(double score) {
		Score = score;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public void setStudentExamId(int studentExamId) {
		StudentExamId = studentExamId;
	}

	public void setStudentExamStatus(int studentExamStatus) {
		StudentExamStatus = studentExamStatus;
	}

	public void setTotalScore(double totalScore) {
		TotalScore = totalScore;
	}

}
