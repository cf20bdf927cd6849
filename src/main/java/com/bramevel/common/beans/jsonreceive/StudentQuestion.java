/*
 * Holds one question a student answered: its image, numbering, id, knowledge points, whether it
 * was wrong, and an attached micro video. getKnowledgeString joins the knowledge points into one
 * bracketed string for display. Equality and hash rest on QuestionId alone.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.common.beans.MicroVideo;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class StudentQuestion {

	private String ImageUrl;

	private int DocumentQuestionNumber;
	private int Index;

	private String QuestionId;

	private List<String> KnowledgePoints;
	
	private boolean IsWrong;
	
	private MicroVideo microVideo;// 题目对应的微视频

	public int getDocumentQuestionNumber() {
		return DocumentQuestionNumber;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public int getIndex() {
		return Index;
	}

	public List<String> getKnowledgePoints() {
		return KnowledgePoints;
	}
	
	/**
	 * 获取知识点字符串
	 * 
	 * @return
	 */
	public String getKnowledgeString(){
		// Returns an empty string, not "[]", whenever VipNotifier.isListNotEmpty reports that
		// there are no points.
		if(!VipNotifier.isListNotEmpty(KnowledgePoints))
			return "";
		
		int size=KnowledgePoints.size();
		StringBuilder stringBuilder=new StringBuilder("[");
		// Adds the 、 separator only between items: ["A","B","C"] gives [A、B、C], and a single point
		// "A" gives [A].
		for(int i=0;i<size;i++){
			stringBuilder.append(KnowledgePoints.get(i));
			if(i<size-1)
				stringBuilder.append("、");
		}
		return stringBuilder.append("]").toString();
	}

	/**
	 * 获得对应的微视频
	 * @return
	 */
	public MicroVideo getMicroVideo() {
		return microVideo;
	}
	
	public String getQuestionId() {
		return QuestionId;
	}
	
	public boolean isWrong() {
		return IsWrong;
	}

	public void setDocumentQuestionNumber(int documentQuestionNumber) {
		DocumentQuestionNumber = documentQuestionNumber;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public void setIndex(int index) {
		Index = index;
	}

	public void setKnowledgePoints(List<String> knowledgePoints) {
		KnowledgePoints = knowledgePoints;
	}

	public void setMicroVideo(MicroVideo microVideo) {
		this.microVideo = microVideo;
	}
	
	public void setQuestionId(String questionId) {
		QuestionId = questionId;
	}

	public void setWrong(boolean isWrong) {
		this.IsWrong = isWrong;
	}
	
	@Override
	public int hashCode() {
		// QuestionId must be set before hashing or comparing, or the call throws
		// NullPointerException; equal ids give equal hashes, matching equals.
		return QuestionId.hashCode();
	}
	
	@Override
	public boolean equals(Object o) {
		if(o==null)
			return false;
		else if(o instanceof StudentQuestion){
			return QuestionId.equals(((StudentQuestion)o).getQuestionId());
		}else{
			// Any object that is not a StudentQuestion falls back to Object.equals, which is false
			// for everything except this same instance.
			return super.equals(o);
		}
	}
}
