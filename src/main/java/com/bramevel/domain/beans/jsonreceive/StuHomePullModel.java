/*
 * Holds a class rank, a school rank, a day count, a total count and Percent, all behind plain
 * accessors. Percent is a String while the others are ints, so no arithmetic is done on it here,
 * and the ints read as 0 until set.
 */
package com.bramevel.domain.beans.jsonreceive;

public class StuHomePullModel {
	
	private int ClassRoomRank;
	
	private int DayCount;

	private String Percent;
	
	private int SchoolRank;
	
	private int TotalCount;
	
	

	public int getClassRoomRank() {
		return ClassRoomRank;
	}

	public int getDayCount() {
		return DayCount;
	}

	public String getPercent() {
		return Percent;
	}

	public int getSchoolRank() {
		return SchoolRank;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public void setClassRoomRank(int classRoomRank) {
		ClassRoomRank = classRoomRank;
	}

	public void setDayCount(int dayCount) {
		DayCount = dayCount;
	}

	public void setPercent(String percent) {
		Percent = percent;
	}

	public void setSchoolRank(int schoolRank) {
		SchoolRank = schoolRank;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}
}
