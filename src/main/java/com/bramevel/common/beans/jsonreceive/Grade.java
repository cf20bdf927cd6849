/*
 * Holds one grade as an id, a name and a CourseTypeId, with plain getters and setters and no
 * checks on any value.
 */
package com.bramevel.common.beans.jsonreceive;

public class Grade {

	private int CourseTypeId;
	private int GradeId;
	private String GradeName;

	public int getCourseTypeId() {
		return CourseTypeId;
	}

	public int getGradeId() {
		return GradeId;
	}

	public String getGradeName() {
		return GradeName;
	}

	public void setCourseTypeId(int courseTypeId) {
		CourseTypeId = courseTypeId;
	}

	public void setGradeId(int gradeId) {
		GradeId = gradeId;
	}

	public void setGradeName(String gradeName) {
		GradeName = gradeName;
	}

}
