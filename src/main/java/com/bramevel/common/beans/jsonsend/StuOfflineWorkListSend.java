/*
 * Holds a classroom id, a course id, LastId and PageSize on top of BaseSend, with no logic of its
 * own.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class StuOfflineWorkListSend extends BaseSend {
	private int ClassRoomId;
	private int CourseId;
	/**
	 * LastId and PageSize both start at 0; nothing here gives PageSize a lower bound, so 0 or
	 * negative values pass through.
	 */
	private int LastId;
	private int PageSize;

	public int getClassRoomId() {
		return ClassRoomId;
	}

	public int getCourseId() {
		return CourseId;
	}

	public int getLastId() {
		return LastId;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setClassRoomId(int classRoomId) {
		ClassRoomId = classRoomId;
	}

	public void setCourseId(int courseId) {
		CourseId = courseId;
	}

	public void setLastId(int lastId) {
		LastId = lastId;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

}
