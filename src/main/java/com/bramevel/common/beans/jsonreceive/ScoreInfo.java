/*
 * Carries one student's exam score entry: document id, exam id, question count, score, status
 * flag, name, face image and user id, with only getters and setters.
 */
package com.bramevel.common.beans.jsonreceive;

/**
 * The fields are private and start with a capital letter, so any reflection-based reader or writer
 * sees these exact names; renaming one changes what it sees.
 */
public class ScoreInfo {
	/**
	 * DocumentId is a String here, unlike the int ids next to it, so compare it with equals rather
	 * than ==.
	 */
	private String DocumentId;
	private int MotkStudentExamId;
	private int QuestionCount;
	/**
	 * Score and the other int fields read 0 until they are set, so a 0 cannot tell an unset score
	 * from a real zero.
	 */
	private int Score;
	private int StatusFlag;
	private String StudentName;
	private String UserFace;
	private int UserId;
	public String getDocumentId() {
		return DocumentId;
	}
	public int getMotkStudentExamId() {
		return MotkStudentExamId;
	}
	public int getQuestionCount() {
		return QuestionCount;
	}
	public int getScore() {
		return Score;
	}
	public int getStatusFlag() {
		return StatusFlag;
	}
	public String getStudentName() {
		return StudentName;
	}
	public String getUserFace() {
		return UserFace;
	}
	public int getUserId() {
		return UserId;
	}
	public void setDocumentId(String documentId) {
		DocumentId = documentId;
	}
	public void setMotkStudentExamId(int motkStudentExamId) {
		MotkStudentExamId = motkStudentExamId;
	}
	public void setQuestionCount(int questionCount) {
		QuestionCount = questionCount;
	}
	public void setScore(int score) {
		Score = score;
	}
	public void setStatusFlag(int statusFlag) {
		StatusFlag = statusFlag;
	}
	public void setStudentName(String studentName) {
		StudentName = studentName;
	}
	public void setUserFace(String userFace) {
		UserFace = userFace;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}
}
