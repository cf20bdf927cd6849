/*
 * Extends BaseMonitorInfo with counts of correct and wrong questions; the two ints are stored
 * independently and nothing checks them against a total.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.domain.beans.jsonreceive.BaseMonitorInfo;

public class MonitorPractice extends BaseMonitorInfo {

	private int CorrectQuestionCount;

	private int WrongQuestionCount;

	public int getCorrectQuestionCount() {
		return CorrectQuestionCount;
	}

	public int getWrongQuestionCount() {
		return WrongQuestionCount;
	}

	public void setCorrectQuestionCount(int correctQuestionCount) {
		CorrectQuestionCount = correctQuestionCount;
	}

	public void setWrongQuestionCount(int wrongQuestionCount) {
		WrongQuestionCount = wrongQuestionCount;
	}
}
