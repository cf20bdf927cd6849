/*
 * Overrides LectureVideoBrief's course id accessors so that the value is kept in this class's own
 * CourseId field.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.common.beans.LectureVideoBrief;

public class CoreLecture extends LectureVideoBrief {
	private int CourseId;

	@Override
	public int getCourseId() {
		return CourseId;
	}

	@Override
	public void setCourseId(int courseId) {
		CourseId = courseId;
	}

}
