/*
 * Pairs a student exam id with a list of image strings; setImages keeps the given list, so later
 * edits to that list show here.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class SubmitWorkSend extends BaseSend {
	private List<String> Images;
	private int StudentExamId;

	public List<String> getImages() {
		return this.Images;
	}

	public int getStudentExamId() {
		return this.StudentExamId;
	}

	public void setImages(List<String> images) {
		this.Images = images;
	}

	public void setStudentExamId(int studentExamId) {
		this.StudentExamId = studentExamId;
	}
}
