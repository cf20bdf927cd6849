/*
 * Holds a list of LectureVideoBrief entries and a TotalCount; the count is set on its own and is
 * not derived from the list's size.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.common.beans.LectureVideoBrief;

import java.util.List;

public class LectureVideoBriefResult {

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
