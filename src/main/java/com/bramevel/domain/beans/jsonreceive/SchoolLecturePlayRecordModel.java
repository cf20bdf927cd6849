/*
 * Holds a list of SchoolLecturePlayRecord entries next to a separate TotalCount. The two are set
 * independently, so TotalCount need not match the list size, and the list is null until
 * setLectures runs.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class SchoolLecturePlayRecordModel {

	private List<SchoolLecturePlayRecord> Lectures;

    private int TotalCount;
	public List<SchoolLecturePlayRecord> getLectures() {
		return Lectures;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public void setLectures(List<SchoolLecturePlayRecord> lectures) {
		Lectures = lectures;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}

}
