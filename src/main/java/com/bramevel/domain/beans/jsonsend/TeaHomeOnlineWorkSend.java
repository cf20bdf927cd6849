/*
 * Holds a classroom id, a course id and an exam type for a request.
 */
package com.bramevel.domain.beans.jsonsend;

public class TeaHomeOnlineWorkSend {
	private int ClassRoomId;
	private int CourseId;
	private int ExamType;

	/**
	 * Starts ExamType at 1 rather than the int default of 0, so a caller that never calls
	 * setExamType still gets 1.
	 */
	public TeaHomeOnlineWorkSend() {
		this.ExamType = 1;
	}

	public int getClassRoomId() {
		return this.ClassRoomId;
	}

	public int getCourseId() {
		return this.CourseId;
	}

	public int getExamType() {
		return this.ExamType;
	}

	public void setClassRoomId(int classRoomId) {
		this.ClassRoomId = classRoomId;
	}

	public void setCourseId(int courseId) {
		this.CourseId = courseId;
	}

	public void setExamType(int examType) {
		this.ExamType = examType;
	}
}
