/*
 * Wraps a list of PushQuestion items, stored and returned as the same list object.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class PushQuestionReceive {
	private List<PushQuestion> Questions;

	public List<PushQuestion> getQuestions() {
		return Questions;
	}

	public void setQuestions(List<PushQuestion> Questions) {
		this.Questions = Questions;
	}

}
