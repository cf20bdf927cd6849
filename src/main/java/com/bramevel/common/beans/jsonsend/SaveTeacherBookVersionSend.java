/*
 * Pairs a book version id with a course mapping id on top of BaseSend; both ints stay 0 until set.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class SaveTeacherBookVersionSend extends BaseSend {
	private int BookVersionId;
	private int CourseMappingId;

	public int getBookVersionId() {
		return BookVersionId;
	}

	public int getCourseMappingId() {
		return CourseMappingId;
	}

	public void setBookVersionId(int bookVersionId) {
		BookVersionId = bookVersionId;
	}

	public void setCourseMappingId(int courseMappingId) {
		CourseMappingId = courseMappingId;
	}

}
