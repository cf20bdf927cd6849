/*
 * Carries a classroom and course filter and a wait-grading boolean, together with LastId and
 * PageSize.
 */
package com.bramevel.domain.beans.jsonsend;

public class TeaOfflineWorkSend extends BaseSend {
	private int ClassRoomId;
	private int CourseId;
	/**
	 * Read through isWaitGrading and written through setWaitGrading; it is false by default.
	 */
	private boolean IsWaitGrading;
	/**
	 * LastId and PageSize both start at 0 until they are set.
	 */
	private int LastId;
	private int PageSize;

	public int getClassRoomId() {
		return this.ClassRoomId;
	}

	public int getCourseId() {
		return this.CourseId;
	}

	public int getLastId() {
		return this.LastId;
	}

	public int getPageSize() {
		return this.PageSize;
	}

	public boolean isWaitGrading() {
		return this.IsWaitGrading;
	}

	public void setClassRoomId(int classRoomId) {
		this.ClassRoomId = classRoomId;
	}

	public void setCourseId(int courseId) {
		this.CourseId = courseId;
	}

	public void setLastId(int lastId) {
		this.LastId = lastId;
	}

	public void setPageSize(int pageSize) {
		this.PageSize = pageSize;
	}

	public void setWaitGrading(boolean waitGrading) {
		this.IsWaitGrading = waitGrading;
	}
}
