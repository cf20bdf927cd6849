/*
 * Holds a knowledge point's id, name and lecture count; the fields are protected, so subclasses
 * such as HotKnowledgeTop and classes in the same package can read them directly.
 */
package com.bramevel.common.beans.jsonreceive;

public class HotKnowledgeTopByCourse {
	protected int KnowledgeId;
	protected String KnowledgeName;
	protected int LectureCount;

	public int getKnowledgeId() {
		return KnowledgeId;
	}

	public String getKnowledgeName() {
		return KnowledgeName;
	}

	public int getLectureCount() {
		return LectureCount;
	}

	public void setKnowledgeId(int knowledgeId) {
		KnowledgeId = knowledgeId;
	}

	public void setKnowledgeName(String knowledgeName) {
		KnowledgeName = knowledgeName;
	}

	public void setLectureCount(int lectureCount) {
		LectureCount = lectureCount;
	}

}
