/*
 * Pairs a course id with an exam virtual set id over BaseSend; both ints start at 0.
 */
package com.bramevel.domain.beans.jsonsend;

public class TeacherDisabledExamRequest extends BaseSend {
	private int CourseId;
	private int ExamVirtualSetId;

	public int getCourseId() {
		return this.CourseId;
	}

	public int getExamVirtualSetId() {
		return this.ExamVirtualSetId;
	}

	public void setCourseId(int courseId) {
		this.CourseId = courseId;
	}

	public void setExamVirtualSetId(int examVirtualSetId) {
		this.ExamVirtualSetId = examVirtualSetId;
	}
}
