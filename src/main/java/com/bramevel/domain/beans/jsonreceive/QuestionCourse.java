/*
 * Describes one course with its id, name, codes, type id, order index and status flag, each a
 * plain field behind a getter and setter.
 */
package com.bramevel.domain.beans.jsonreceive;

public class QuestionCourse {
	private String CourseCode;
	private int CourseId;
	private String CourseName;
	private int CourseTypeId;
	/**
	 * OrderIndex is only stored; nothing in this class sorts courses by it or checks its range.
	 */
	private int OrderIndex;
	private String ShortCode;
	private int StatusFlag;

	public String getCourseCode() {
		return CourseCode;
	}

	public int getCourseId() {
		return CourseId;
	}

	public String getCourseName() {
		return CourseName;
	}

	public int getCourseTypeId() {
		return CourseTypeId;
	}

	public int getOrderIndex() {
		return OrderIndex;
	}

	public String getShortCode() {
		return ShortCode;
	}

	public int getStatusFlag() {
		return StatusFlag;
	}

	public void setCourseCode(String courseCode) {
		CourseCode = courseCode;
	}

	public void setCourseId(int courseId) {
		CourseId = courseId;
	}

	public void setCourseName(String courseName) {
		CourseName = courseName;
	}

	public void setCourseTypeId(int courseTypeId) {
		CourseTypeId = courseTypeId;
	}

	public void setOrderIndex(int orderIndex) {
		OrderIndex = orderIndex;
	}

	public void setShortCode(String shortCode) {
		ShortCode = shortCode;
	}

	public void setStatusFlag(int statusFlag) {
		StatusFlag = statusFlag;
	}
	
}
