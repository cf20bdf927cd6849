/*
 * A course mapping entry whose identity is its CourseMappingId alone. equals compares only ids and
 * hashCode returns the id, so two objects with the same id but different names or question counts
 * are equal and land in the same hash bucket.
 */
package com.bramevel.common.beans.jsonreceive;

public class CourseMapping {

	private int CourseMappingId;

	private String CourseMappingName;

	private int QuestionCount;

	public CourseMapping() {
	}

	public CourseMapping(int courseMappingId, String courseMappingName) {
		CourseMappingId = courseMappingId;
		CourseMappingName = courseMappingName;
	}

	@Override
	public boolean equals(Object o) {
		// The instanceof test also makes equals(null) false.
		return o instanceof CourseMapping && this.getCourseMappingId() == ((CourseMapping) o).getCourseMappingId();
	}

	public int getCourseMappingId() {
		return CourseMappingId;
	}

	public String getCourseMappingName() {
		return CourseMappingName;
	}

	public int getQuestionCount() {
		return QuestionCount;
	}

	@Override
	public int hashCode() {
		// Consistent with equals: id 12 hashes to 12. Changing the id through the setter while the
		// object is a key in a hash set or map changes its bucket.
		return getCourseMappingId();
	}

	public void setCourseMappingId(int courseMappingId) {
		CourseMappingId = courseMappingId;
	}

	public void setCourseMappingName(String courseMappingName) {
		CourseMappingName = courseMappingName;
	}

	public void setQuestionCount(int questionCount) {
		QuestionCount = questionCount;
	}
}
