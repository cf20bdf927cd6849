/*
 * Holds one student's record of progress on a document: ids, a question count, a submit flag, and
 * name and picture values. Each value is read and written through a plain getter and setter, with
 * no checks or defaults.
 */
package com.bramevel.domain.beans.jsonreceive;

public class OfflineProgressModel {

	private int DocumentId;

	/**
	 * This field is read through isSubmitExam and written through setSubmitExam, so bean-style
	 * tools see a property named submitExam rather than the field's own name.
	 */
	private boolean IsSubmitExam;
	private int Sex;
	private int StudentExamId;
	private int StudentQuestionCount;
	private String UserFace;
	private int UserId;
	private String UserTrueName;

	public int getDocumentId() {
		return DocumentId;
	}

	public int getSex() {
		return Sex;
	}

	public int getStudentExamId() {
		return StudentExamId;
	}

	public int getStudentQuestionCount() {
		return StudentQuestionCount;
	}

	public String getUserFace() {
		return UserFace;
	}

	public int getUserId() {
		return UserId;
	}

	public String getUserTrueName() {
		return UserTrueName;
	}

	public boolean isSubmitExam() {
		return IsSubmitExam;
	}

	public void setDocumentId(int DocumentId) {
		this.DocumentId = DocumentId;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public void setStudentExamId(int StudentExamId) {
		this.StudentExamId = StudentExamId;
	}

	public void setStudentQuestionCount(int StudentQuestionCount) {
		this.StudentQuestionCount = StudentQuestionCount;
	}

	public void setSubmitExam(boolean IsSubmitExam) {
		this.IsSubmitExam = IsSubmitExam;
	}

	public void setUserFace(String UserFace) {
		this.UserFace = UserFace;
	}

	public void setUserId(int UserId) {
		this.UserId = UserId;
	}

	public void setUserTrueName(String UserTrueName) {
		this.UserTrueName = UserTrueName;
	}
}
