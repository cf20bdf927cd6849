/*
 * Holds a student exam id as a long and is the base class that SubmitHomeworkModel extends.
 */
package com.bramevel.domain.beans.jsonsend;

public class StudentExamModel extends BaseSend {
	private long StudentExamId;

	public long getStudentExamId() {
		return this.StudentExamId;
	}

	public void setStudentExamId(long studentExamId) {
		this.StudentExamId = studentExamId;
	}
}
