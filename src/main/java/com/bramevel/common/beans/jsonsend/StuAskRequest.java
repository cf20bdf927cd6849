/*
 * Identifies one question within one student exam, both as int, on top of BaseSend; unset ids stay
 * 0.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class StuAskRequest extends BaseSend {
	private int QuestionId;
	private int StudentExamId;

	public int getQuestionId() {
		return QuestionId;
	}

	public int getStudentExamId() {
		return StudentExamId;
	}

	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}

	public void setStudentExamId(int studentExamId) {
		StudentExamId = studentExamId;
	}

}
