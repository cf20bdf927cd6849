/*
 * Holds a student exam id as an int, while StudentExamModel keeps the same id as a long.
 */
package com.bramevel.domain.beans.jsonsend;

public class StudentExamIdModel extends BaseSend {
	private int StudentExamId;

	public int getStudentExamId() {
		return this.StudentExamId;
	}

	public void setStudentExamId(int studentExamId) {
		this.StudentExamId = studentExamId;
	}
}
