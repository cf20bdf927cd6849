/*
 * Extends CategoryScore with a category display name, a question count and the list of question
 * details for that category. It serves as a group bucket for questions of one category type.
 */
package com.bramevel.common.beans;

import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonsend.CategoryScore;

import java.util.List;

public class QuestionCategoryTypeGroup extends CategoryScore{
	private List<QuestionDetail> questionDetails;
	private String questionCategoryName;
	private int questionCount;

	public QuestionCategoryTypeGroup() {
		super();
	}
	
	public QuestionCategoryTypeGroup(int categoryId, String name,
			int questionCount) {
		// Chains to the two-argument constructor and then sets the count; the other constructors
		// leave questionCount at 0.
		this(categoryId, name);
		this.questionCount = questionCount;
	}

	public QuestionCategoryTypeGroup(int categoryId, String name) {
		this.questionCategoryName = name;
		// CategoryId is inherited from CategoryScore. questionDetails stays null here until
		// setQuestionDetails is called.
		CategoryId = categoryId;
	}

	public String getQuestionCategoryName() {
		return questionCategoryName;
	}

	public int getQuestionCount() {
		return questionCount;
	}

	public List<QuestionDetail> getQuestionDetails() {
		return questionDetails;
	}

	public void setQuestionCategoryName(String questionCategoryName) {
		this.questionCategoryName = questionCategoryName;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}

	public void setQuestionDetails(List<QuestionDetail> questionDetails) {
		this.questionDetails = questionDetails;
	}

}
