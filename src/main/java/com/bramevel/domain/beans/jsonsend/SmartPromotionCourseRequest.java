/*
 * Holds a list of course ids over BaseSend; the list is stored by reference, not copied.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class SmartPromotionCourseRequest extends BaseSend {
	private List<Integer> CourseIds;

	public List<Integer> getCourseIds() {
		return this.CourseIds;
	}

	public void setCourseIds(List<Integer> courseIds) {
		this.CourseIds = courseIds;
	}
}
