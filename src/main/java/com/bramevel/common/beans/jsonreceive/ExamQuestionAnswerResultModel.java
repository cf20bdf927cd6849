/*
 * Carries the result of answering exam questions: on top of what ApiResult holds, it keeps a list
 * of per-question ExamQuestionDoingInfo entries and a long SovingTime, each stored and returned as
 * given.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.common.beans.jsonsend.ExamQuestionDoingInfo;
import com.bramevel.domain.beans.jsonreceive.ApiResult;

import java.util.List;

public class ExamQuestionAnswerResultModel extends ApiResult {
	private List<ExamQuestionDoingInfo> ExamQuestionDoingInfos;
	private long SovingTime;

	public List<ExamQuestionDoingInfo> getExamQuestionDoingInfos() {
		return ExamQuestionDoingInfos;
	}

	public long getSovingTime() {
		return SovingTime;
	}

	public void setExamQuestionDoingInfos(
			List<ExamQuestionDoingInfo> examQuestionDoingInfos) {
		ExamQuestionDoingInfos = examQuestionDoingInfos;
	}

	public void setSovingTime(long sovingTime) {
		SovingTime = sovingTime;
	}

}
