/*
 * Pairs a book version's id and name with a course mapping's id and name; the accessors only get
 * and set.
 */
package com.bramevel.common.beans.jsonreceive;

public class TeacherBookVersion {
	/**
	 * Ids stay 0 and names null until they are set.
	 */
	private int BookVersionId;
	private String BookVersionName;
	private int CourseMappingId;
	private String CourseMappingName;
	
	public int getBookVersionId() {
		return BookVersionId;
	}
	public String getBookVersionName() {
		return BookVersionName;
	}
	public int getCourseMappingId() {
		return CourseMappingId;
	}
	public String getCourseMappingName() {
		return CourseMappingName;
	}
	public void setBookVersionId(int bookVersionId) {
		BookVersionId = bookVersionId;
	}
	public void setBookVersionName(String bookVersionName) {
		BookVersionName = bookVersionName;
	}
	public void setCourseMappingId(int courseMappingId) {
		CourseMappingId = courseMappingId;
	}
	public void setCourseMappingName(String courseMappingName) {
		CourseMappingName = courseMappingName;
	}
}
