/*
 * Holds a single teacher exam id as an int over BaseSend.
 */
package com.bramevel.domain.beans.jsonsend;

public class TeaExamIdModel extends BaseSend {
	private int TeacherExamId;

	public int getTeacherExamId() {
		return this.TeacherExamId;
	}

	public void setTeacherExamId(int teacherExamId) {
		this.TeacherExamId = teacherExamId;
	}
}
