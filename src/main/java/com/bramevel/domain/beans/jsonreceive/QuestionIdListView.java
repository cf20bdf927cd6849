/*
 * API result carrying an array of question IDs and a total; the total is set separately and is not
 * derived from the array's length.
 */
package com.bramevel.domain.beans.jsonreceive;

public class QuestionIdListView extends ApiResult {
	public int[] QuestionIds;
	public int QuestionTotal;
	public int[] getQuestionIds() {
		return QuestionIds;
	}
	public int getQuestionTotal() {
		return QuestionTotal;
	}
	public void setQuestionIds(int[] questionIds) {
		QuestionIds = questionIds;
	}
	public void setQuestionTotal(int questionTotal) {
		QuestionTotal = questionTotal;
	}
}
