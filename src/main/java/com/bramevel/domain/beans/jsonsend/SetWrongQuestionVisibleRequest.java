/*
 * Applies one visibility boolean to a list of question ids within a course.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class SetWrongQuestionVisibleRequest extends BaseSend {
	private int CourseId;
	private boolean IsVisible;
	private List<Integer> QuestionIds;

	public int getCourseId() {
		return this.CourseId;
	}

	public List<Integer> getQuestionIds() {
		return this.QuestionIds;
	}

	/**
	 * The boolean field IsVisible is read by isVisible and written by setVisible, not by
	 * getIsVisible or setIsVisible.
	 */
	public boolean isVisible() {
		return this.IsVisible;
	}

	public void setCourseId(int courseId) {
		this.CourseId = courseId;
	}

	public void setQuestionIds(List<Integer> questionIds) {
		this.QuestionIds = questionIds;
	}

	public void setVisible(boolean visible) {
		this.IsVisible = visible;
	}
}
