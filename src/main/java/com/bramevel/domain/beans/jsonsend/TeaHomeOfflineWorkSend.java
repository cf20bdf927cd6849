/*
 * Pairs a classroom id with a course id; both are ints that start at 0.
 */
package com.bramevel.domain.beans.jsonsend;

public class TeaHomeOfflineWorkSend {
	private int ClassRoomId;
	private int CourseId;

	public int getClassRoomId() {
		return this.ClassRoomId;
	}

	public int getCourseId() {
		return this.CourseId;
	}

	public void setClassRoomId(int classRoomId) {
		this.ClassRoomId = classRoomId;
	}

	public void setCourseId(int courseId) {
		this.CourseId = courseId;
	}
}
