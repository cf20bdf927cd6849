package com.bramevel.domain.beans.jsonreceive;

/**
 * Base for results. Subclasses inherit a result type code and a message alongside their own
 * payload.
 */
public class ApiResult {
	private int ApiResultType;
	private String ResultMessage;

	public int getApiResultType() {
		return ApiResultType;
	}

	public String getResultMessage() {
		return ResultMessage;
	}

	public void setApiResultType(int apiResultType) {
		ApiResultType = apiResultType;
	}

	public void setResultMessage(String resultMessage) {
		ResultMessage = resultMessage;
	}
}
