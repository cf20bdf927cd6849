/*
 * Pairs a book version id with a course id on top of BaseSend; both are ints read and written
 * through plain accessors and start at 0.
 */
package com.bramevel.domain.beans.jsonsend;

public class SaveUserBookVersionModel extends BaseSend {
	private int BookVersionId;
	private int CourseId;

	public int getBookVersionId() {
		return this.BookVersionId;
	}

	public int getCourseId() {
		return this.CourseId;
	}

	public void setBookVersionId(int bookVersionId) {
		this.BookVersionId = bookVersionId;
	}

	public void setCourseId(int courseId) {
		this.CourseId = courseId;
	}
}
