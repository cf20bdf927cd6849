/*
 * Extends the knowledge-count record with a CourseId, adding only its getter and setter.
 */
package com.bramevel.common.beans.jsonreceive;

public class HotKnowledgeTop extends HotKnowledgeTopByCourse {
	private int CourseId;

	public int getCourseId() {
		return CourseId;
	}

	public void setCourseId(int courseId) {
		CourseId = courseId;
	}
}
