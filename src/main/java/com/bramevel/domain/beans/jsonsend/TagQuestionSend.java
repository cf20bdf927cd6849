/*
 * Pairs a question id with a type id as plain ints, and does not extend BaseSend.
 */
package com.bramevel.domain.beans.jsonsend;

public class TagQuestionSend {
	private int QuestionId;
	private int TypeId;

	public int getQuestionId() {
		return this.QuestionId;
	}

	public int getTypeId() {
		return this.TypeId;
	}

	public void setQuestionId(int questionId) {
		this.QuestionId = questionId;
	}

	public void setTypeId(int typeId) {
		this.TypeId = typeId;
	}
}
