/*
 * Groups a list of OfflineCorrectModel entries with a student exam id and a teacher exam id, and
 * does not extend BaseSend.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class SaveOfflineCorrectModel {

	/**
	 * Stores the list reference as passed; it is null until setCorrects is called.
	 */
	private List<OfflineCorrectModel> Corrects;
	private int StudentExamId;
	private int TeacherExamId;

	public List<OfflineCorrectModel> getCorrects() {
		return this.Corrects;
	}

	public int getStudentExamId() {
		return this.StudentExamId;
	}

	public int getTeacherExamId() {
		return this.TeacherExamId;
	}

	public void setCorrects(List<OfflineCorrectModel> corrects) {
		this.Corrects = corrects;
	}

	public void setStudentExamId(int studentExamId) {
		this.StudentExamId = studentExamId;
	}

	public void setTeacherExamId(int teacherExamId) {
		this.TeacherExamId = teacherExamId;
	}
}
