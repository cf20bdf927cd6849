/*
 * Wraps an API result whose payload is a list of QuestionDetail objects, which may be null if the
 * response lacked it.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class QuestionDetailListModel extends ApiResult {
	private List<QuestionDetail> QuestionDetailList;

	public List<QuestionDetail> getQuestionDetailList() {
		return QuestionDetailList;
	}

	public void setQuestionDetailList(List<QuestionDetail> questionDetailList) {
		QuestionDetailList = questionDetailList;
	}
}
