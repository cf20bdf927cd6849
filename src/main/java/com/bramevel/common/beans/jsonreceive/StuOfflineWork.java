/*
 * Models one student's offline assignment or exam entry: its ids, content, course, start and end
 * times, question counts, rank, grading mode and a status code. The STATUS_ constants name the
 * status codes 1 to 8 for the stages described in their Javadoc. Apart from those constants, the
 * class only holds values through getters and setters.
 */
package com.bramevel.common.beans.jsonreceive;

/**
 * No method ties the booleans, counts and status to each other, so whoever fills the object must
 * keep them consistent.
 */
public class StuOfflineWork {
	
	/**
	 * 未收取
	 */
	public static final int STATUS_WAIT_COLLECT = 1;
	
	/**
	 * 图片处理中
	 */
	public static final int STATUS_PICTURE_PROCESSING = 2;
	
	/**
	 * 已收取
	 */
	public static final int STATUS_COLLECTED = 3;
	
	/**
	 * 正在生成中
	 */
	public static final int STATUS_GENERATING = 4;
	
	/**
	 * 已生成
	 */
	public static final int STATUS_GENERATED = 5;
	
	/**
	 * 生成失败
	 */
	public static final int STATUS_GENERATE_FAILED = 6;
	
	/**
	 * 待提交
	 */
	public static final int STATUS_NOT_SUBMIT = 7;
	
	/**
	 * 待修改
	 */
	public static final int STATUS_TO_BE_REVISED = 8;
	
	/**
	 * 离线题目文件Id
	 */
	private int DocumentId;
	
	/**
	 * 智能名师Id
	 */
	private int TeacherExamId;
	
	/**
	 * 学生答题Id
	 */
	private int StudentExamId;
	
	/**
	 * 题目内容
	 */
	private String Content;
	
	/**
	 * 课程Id
	 */
	private int CourseId;
	
	/**
	 * 状态，收取，未收取，已收取，正在生成，已生成，生成失败
	 */
	private int StudentExamStatus;
	
	/**
	 * 错题数目
	 */
	private int WrongQuestionCount;
	
	/**
	 * 智能名师学生作业Id
	 */
	private int MotkStudentExamId;
	
	/**
	 * 考试是否已结束
	 */
	private boolean IsEndOfExam;
	
	/**
	 * 考试是否已经收取
	 */
	private boolean HasSubmitExam;
	
	/**
	 * 是否有讲评
	 */
	private boolean HasLecture;
	
	/**
	 * 智能名师题目数目
	 */
	private int TeacherExamQuestionCount;
	
	/**
	 * 题目数
	 */
	private int QuestionCount;
	
	/**
	 * 开始时间
	 */
	private String StartDateTime;
	
	/**
	 * 截至时间
	 */
	private String EndDateTime;
	
	/**
	 * 排名
	 */
	private int Rank;
	
	/**
	 * 考试名称
	 */
	private String ExamName;
	
	/**
	 * 老师姓名
	 */
	private String TeacherName;
	
	/**
	 * 批改方式 (0,"不批改"),(1,"讲评时批改"),(2,"上传后批改"),(3,"按课堂作业批改"),(4,"按家庭作业批改")
	 */
	private int GradingMode;
	
	/**
	 * 课堂
	 */
	private String CourseShortCode;
	
	/**
	 * Rank reads 0 until set, which cannot be told apart from a real rank of 0.
	 */
	public int getRank() {
		return Rank;
	}

	public void setRank(int rank) {
		Rank = rank;
	}

	public String getExamName() {
		return ExamName;
	}

	public void setExamName(String examName) {
		ExamName = examName;
	}

	public String getTeacherName() {
		return TeacherName;
	}

	public void setTeacherName(String teacherName) {
		TeacherName = teacherName;
	}

	/**
	 * Start and end times are plain strings with no format applied here, so callers must parse
	 * them before comparing or ordering times.
	 */
	public String getStartDateTime() {
		return StartDateTime;
	}

	public void setStartDateTime(String startDateTime) {
		StartDateTime = startDateTime;
	}

	public String getEndDateTime() {
		return EndDateTime;
	}

	public void setEndDateTime(String endDateTime) {
		EndDateTime = endDateTime;
	}

	/**
	 * DocumentId is an int here, while ScoreInfo keeps a field of the same name as a String.
	 */
	public int getDocumentId() {
		return DocumentId;
	}

	public void setDocumentId(int documentId) {
		DocumentId = documentId;
	}

	public int getStudentExamId() {
		return StudentExamId;
	}

	public void setStudentExamId(int studentExamId) {
		StudentExamId = studentExamId;
	}
	
	public String getCourseShortCode() {
		return CourseShortCode;
	}

	public void setCourseShortCode(String courseShortCode) {
		CourseShortCode = courseShortCode;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	/**
	 * Returns the raw status code. Compare it with the STATUS_ constants, which run from 1 to 8;
	 * an unset field reads 0 and matches none of them.
	 */
	public int getStudentExamStatus() {
		return StudentExamStatus;
	}

	public void setStudentExamStatus(int studentExamStatus) {
		StudentExamStatus = studentExamStatus;
	}

	/**
	 * The wrong count is stored apart from QuestionCount and TeacherExamQuestionCount, and nothing
	 * here keeps it at or below either total.
	 */
	public int getWrongQuestionCount() {
		return WrongQuestionCount;
	}

	public void setWrongQuestionCount(int wrongQuestionCount) {
		WrongQuestionCount = wrongQuestionCount;
	}

	public int getCourseId() {
		return CourseId;
	}

	public void setCourseId(int courseId) {
		CourseId = courseId;
	}

	/**
	 * This id is separate from StudentExamId; the two are stored as given and neither is derived
	 * from the other.
	 */
	public int getMotkStudentExamId() {
		return MotkStudentExamId;
	}

	public void setMotkStudentExamId(int motkStudentExamId) {
		MotkStudentExamId = motkStudentExamId;
	}

	public int getTeacherExamId() {
		return TeacherExamId;
	}

	public void setTeacherExamId(int teacherExamId) {
		TeacherExamId = teacherExamId;
	}

	public int getTeacherExamQuestionCount() {
		return TeacherExamQuestionCount;
	}

	public void setTeacherExamQuestionCount(int teacherExamQuestionCount) {
		TeacherExamQuestionCount = teacherExamQuestionCount;
	}

	/**
	 * The accessor names drop the Is prefix that the IsEndOfExam field carries, so accessor-based
	 * and field-based reflection see different property names.
	 */
	public boolean isEndOfExam() {
		return IsEndOfExam;
	}

	public void setEndOfExam(boolean isEndOfExam) {
		IsEndOfExam = isEndOfExam;
	}

	public boolean isHasSubmitExam() {
		return HasSubmitExam;
	}

	public void setHasSubmitExam(boolean hasSubmitExam) {
		HasSubmitExam = hasSubmitExam;
	}

	public int getQuestionCount() {
		return QuestionCount;
	}

	public void setQuestionCount(int questionCount) {
		QuestionCount = questionCount;
	}
	
	/**
	 * Returns the mode code as stored; the field's Javadoc lists codes 0 to 4, and this class
	 * defines no constants for them.
	 */
	public int getGradingMode() {
		return GradingMode;
	}

	public void setGradingMode(int gradingMode) {
		GradingMode = gradingMode;
	}

	public boolean isHasLecture() {
		return HasLecture;
	}

	public void setHasLecture(boolean hasLecture) {
		HasLecture = hasLecture;
	}

}
