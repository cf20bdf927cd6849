/*
 * Holds one knowledge point's name, an int AverageScore and a list of KnowledgePointSection
 * entries, each section pairing a label with a student count.
 */
package com.bramevel.common.beans.jsonreceive;

import java.util.List;

public class KnowledgePointAnalysis {

	/**
	 * AverageScore is an int, so any fractional average is already rounded or cut before it is
	 * stored.
	 */
	private int AverageScore;
	private String KnowledgePointName;
	private List<KnowledgePointSection> KnowledgePointSections;

	public int getAverageScore() {
		return AverageScore;
	}

	public String getKnowledgePointName() {
		return KnowledgePointName;
	}

	public List<KnowledgePointSection> getKnowledgePointSections() {
		return KnowledgePointSections;
	}

	public void setAverageScore(int averageScore) {
		AverageScore = averageScore;
	}

	public void setKnowledgePointName(String knowledgePointName) {
		KnowledgePointName = knowledgePointName;
	}

	public void setKnowledgePointSections(
			List<KnowledgePointSection> knowledgePointSections) {
		KnowledgePointSections = knowledgePointSections;
	}

}
