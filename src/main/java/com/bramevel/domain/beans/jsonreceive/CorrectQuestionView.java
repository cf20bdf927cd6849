/*
 * Extends ApiResult with a CorrectQuestionModel, an operation string, an operation status and a
 * save status. The status ints have no codes defined here and are stored as given.
 */
package com.bramevel.domain.beans.jsonreceive;

public class CorrectQuestionView extends ApiResult{
    private CorrectQuestionModel CorrectQuestion;
	private String Operation;
	private int OperationStatus;
	private int SaveStatus;

	public CorrectQuestionModel getCorrectQuestion() {
		return this.CorrectQuestion;
	}

	public String getOperation() {
		return this.Operation;
	}

	public int getOperationStatus() {
		return this.OperationStatus;
	}

	public int getSaveStatus() {
		return this.SaveStatus;
	}

	public void setCorrectQuestion(CorrectQuestionModel correctQuestion) {
		this.CorrectQuestion = correctQuestion;
	}

	public void setOperation(String operation) {
		this.Operation = operation;
	}

	public void setOperationStatus(int operationStatus) {
		this.OperationStatus = operationStatus;
	}

	public void setSaveStatus(int saveStatus) {
		this.SaveStatus = saveStatus;
	}
}
