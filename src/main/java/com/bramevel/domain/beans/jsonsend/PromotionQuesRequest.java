/*
 * Carries one course id on top of BaseSend; it is 0 until set.
 */
package com.bramevel.domain.beans.jsonsend;

public class PromotionQuesRequest extends BaseSend {
	private int CourseId;

	public int getCourseId() {
		return CourseId;
	}

	public void setCourseId(int courseId) {
		CourseId = courseId;
	}

}
