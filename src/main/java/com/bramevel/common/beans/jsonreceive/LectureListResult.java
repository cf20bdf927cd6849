/*
 * Holds a list of HomeworkLecture entries with a separate TotalCount; nothing here keeps
 * TotalCount equal to the list's size.
 */
package com.bramevel.common.beans.jsonreceive;

import java.util.List;

public class LectureListResult {

	private List<HomeworkLecture> LectureList;
	private int TotalCount;

	public List<HomeworkLecture> getLectureList() {
		return LectureList;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public void setLectureList(List<HomeworkLecture> lectureList) {
		LectureList = lectureList;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}

}
