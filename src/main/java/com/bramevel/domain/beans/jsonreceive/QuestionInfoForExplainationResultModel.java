/*
 * API result carrying the per-question review statistics for an exam together with one MicroVideo
 * held under the name Lecture. Both values are filled from the response and may be null.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.MicroVideo;

import java.util.List;

public class QuestionInfoForExplainationResultModel extends ApiResult {
	private List<QuestionInfoForExplaination> QuestionInfoForExplainations;
	private MicroVideo Lecture;
	public MicroVideo getLecture() {
		return Lecture;
	}
	public List<QuestionInfoForExplaination> getQuestionInfoForExplainations() {
		return QuestionInfoForExplainations;
	}
	public void setLecture(MicroVideo lecture) {
		Lecture = lecture;
	}
	public void setQuestionInfoForExplainations(List<QuestionInfoForExplaination> questionInfoForExplaination) {
		this.QuestionInfoForExplainations = questionInfoForExplaination;
	}
}
