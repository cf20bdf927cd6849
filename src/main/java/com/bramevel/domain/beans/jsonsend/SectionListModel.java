/*
 * Holds a course mapping id and a question book type as ints over BaseSend; both start at 0 and
 * their getters return them unchanged.
 */
package com.bramevel.domain.beans.jsonsend;

public class SectionListModel extends BaseSend {
	private int CourseMappingId;
	private int QuestionBookType;

	public int getCourseMappingId() {
		return this.CourseMappingId;
	}

	public int getQuestionBookType() {
		return this.QuestionBookType;
	}

	public void setCourseMappingId(int courseMappingId) {
		this.CourseMappingId = courseMappingId;
	}

	public void setQuestionBookType(int questionBookType) {
		this.QuestionBookType = questionBookType;
	}
}
