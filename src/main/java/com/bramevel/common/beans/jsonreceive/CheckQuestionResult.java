/*
 * Holds one flag telling whether a question has already been submitted; it defaults to false.
 */
package com.bramevel.common.beans.jsonreceive;

public class CheckQuestionResult {
	private boolean IsSubmitted;

	public boolean isSubmitted() {
		return IsSubmitted;
	}

	public void setSubmitted(boolean submitted) {
		IsSubmitted = submitted;
	}
	
	
}
