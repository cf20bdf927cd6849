/*
 * Holds a question id, a question type id and a list of tag ids, with setters but no getters; the
 * tag list is kept by reference.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class SaveTagQuestionRequest extends BaseSend {
	private int QuestionId;
	private int QuestionTypeId;
	private List<Integer> TagIds;

	public void setQuestionId(int questionId) {
		this.QuestionId = questionId;
	}

	public void setQuestionTypeId(int questionTypeId) {
		this.QuestionTypeId = questionTypeId;
	}

	public void setTagIds(List<Integer> tagIds) {
		this.TagIds = tagIds;
	}
}
