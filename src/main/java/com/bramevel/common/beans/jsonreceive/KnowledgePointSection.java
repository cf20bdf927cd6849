/*
 * Pairs a Section label with the StudentCount for it, as found in KnowledgePointAnalysis lists.
 */
package com.bramevel.common.beans.jsonreceive;

public class KnowledgePointSection {

	private String Section;
	private int StudentCount;

	public String getSection() {
		return Section;
	}

	public int getStudentCount() {
		return StudentCount;
	}

	public void setSection(String section) {
		Section = section;
	}

	public void setStudentCount(int studentCount) {
		StudentCount = studentCount;
	}

}
