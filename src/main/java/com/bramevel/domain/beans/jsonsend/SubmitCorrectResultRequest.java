/*
 * Holds a single exam virtual set id over BaseSend, which is 0 until set.
 */
package com.bramevel.domain.beans.jsonsend;

public class SubmitCorrectResultRequest extends BaseSend {
	private int ExamVirtualSetId;

	public int getExamVirtualSetId() {
		return this.ExamVirtualSetId;
	}

	public void setExamVirtualSetId(int examVirtualSetId) {
		this.ExamVirtualSetId = examVirtualSetId;
	}
}
