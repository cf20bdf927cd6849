/*
 * A plain holder of three ints, a course id, a course mapping id and a module id, each with a
 * getter and setter. It contains no logic.
 */
package com.bramevel.common.beans.jsonreceive;

public class DefaultCourseMappingConfig {
	private int CourseId;

	private int CourseMappingId;

	private int ModuleId;

	public int getCourseId() {
		return CourseId;
	}

	public int getCourseMappingId() {
		return CourseMappingId;
	}

	public int getModuleId() {
		return ModuleId;
	}

	public void setCourseId(int courseId) {
		CourseId = courseId;
	}

	public void setCourseMappingId(int courseMappingId) {
		CourseMappingId = courseMappingId;
	}

	public void setModuleId(int moduleId) {
		ModuleId = moduleId;
	}
}
