/*
 * Holds a course id plus a page index and size. It extends no base type, so it carries only these
 * three ints, each 0 until set.
 */
package com.bramevel.domain.beans.jsonsend;

public class LecturePlayRecordPost {
	private int CourseId;
	private int PageIndex;
	private int PageSize;

	public int getCourseId() {
		return CourseId;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setCourseId(int courseId) {
		CourseId = courseId;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

}
