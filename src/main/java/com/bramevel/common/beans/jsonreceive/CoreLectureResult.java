/*
 * Pairs a list of LectureVideoBrief entries with an integer TotalCount. Both are plain fields, and
 * nothing checks that the count equals the list size.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.common.beans.LectureVideoBrief;

import java.util.List;

public class CoreLectureResult {
	private List<LectureVideoBrief> Lectures;
	private int TotalCount;

	public List<LectureVideoBrief> getLectures() {
		return Lectures;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public void setLectures(List<LectureVideoBrief> lectures) {
		Lectures = lectures;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}
}
