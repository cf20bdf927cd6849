/*
 * Holds one question from a processed document with its ids, numbering, wrong flag, content and
 * knowledge points. getKnowledgeString builds a one-line label from those points.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.util.VipNotifier;

import java.util.List;

public class ProcessDocumentQuestion {
	private int DocumentQuestionNumber;
	private int Index;
	private boolean IsWrong;
	private List<String> KnowledgePoints;
	private int QuestionBookType;
	private String QuestionContent;
	private int QuestionId;


	public int getDocumentQuestionNumber() {
		return DocumentQuestionNumber;
	}

	public int getIndex() {
		return Index;
	}

	public List<String> getKnowledgePoints() {
		return KnowledgePoints;
	}

	/**
	 * Returns an empty string when VipNotifier.isListNotEmpty reports no points. Otherwise it
	 * wraps the points in square brackets, joined by the ideographic comma: points A and B give
	 * [A、B], and a single point A gives [A].
	 */
	public String getKnowledgeString(){
		if (!VipNotifier.isListNotEmpty(KnowledgePoints)){
			return "";
		}
		int count = KnowledgePoints.size();
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for (int i = 0; i < count; i++) {
			sb.append(KnowledgePoints.get(i));
			// The separator is added only between items, so nothing follows the last point.
			if (i < count-1){
				sb.append("、");
			}
		}
		sb.append("]");
		return sb.toString();
	}

	public int getQuestionBookType() {
		return QuestionBookType;
	}

	public String getQuestionContent() {
		return QuestionContent;
	}

	public int getQuestionId() {
		return QuestionId;
	}

	public boolean isWrong() {
		return IsWrong;
	}

	public void setDocumentQuestionNumber(int documentQuestionNumber) {
		DocumentQuestionNumber = documentQuestionNumber;
	}

	public void setIndex(int index) {
		Index = index;
	}

	public void setKnowledgePoints(List<String> knowledgePoints) {
		KnowledgePoints = knowledgePoints;
	}

	public void setQuestionBookType(int questionBookType) {
		QuestionBookType = questionBookType;
	}

	public void setQuestionContent(String questionContent) {
		QuestionContent = questionContent;
	}

	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}

	public void setWrong(boolean wrong) {
		IsWrong = wrong;
	}
}
