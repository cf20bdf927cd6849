/*
 * Extends ApiResult with per-course question counts as IdCountPair entries, alongside a question
 * book type held as a plain int with no checks on its value.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.jsonreceive.IdCountPair;

import java.util.List;

public class QuestionBookStatisticByCourseResult extends ApiResult {
	private List<IdCountPair> CourseQuestionCounts;
	private int QuestionBookType;

	public List<IdCountPair> getCourseQuestionCounts() {
		return CourseQuestionCounts;
	}

	public int getQuestionBookType() {
		return QuestionBookType;
	}

	public void setCourseQuestionCounts(List<IdCountPair> courseQuestionCounts) {
		CourseQuestionCounts = courseQuestionCounts;
	}

	public void setQuestionBookType(int questionBookType) {
		QuestionBookType = questionBookType;
	}
}
