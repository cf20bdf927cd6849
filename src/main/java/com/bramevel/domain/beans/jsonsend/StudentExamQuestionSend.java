/*
 * Pairs a student exam id with an int student code; both start at 0, and the class does not extend
 * BaseSend.
 */
package com.bramevel.domain.beans.jsonsend;

public class StudentExamQuestionSend {

	private int StudentCode;
	private int StudentExamId;

	public int getStudentCode() {
		return this.StudentCode;
	}

	public int getStudentExamId() {
		return this.StudentExamId;
	}

	public void setStudentCode(int studentCode) {
		this.StudentCode = studentCode;
	}

	public void setStudentExamId(int studentExamId) {
		this.StudentExamId = studentExamId;
	}
}
