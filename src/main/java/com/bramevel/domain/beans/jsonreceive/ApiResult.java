package com.bramevel.domain.beans.jsonreceive;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Base for results. Subclasses inherit a result type code and a message alongside their own
 * payload.
 */
public class ApiResult {
	private int ApiResultType;
	private String ResultMessage;

	/** Reads a response body as a result; null when the body is blank or can't be read as one. */
	public static ApiResult read(String response) {
		try {
			return new Gson().fromJson(response, ApiResult.class);
		} catch (JsonParseException e) {
			return null;
		}
	}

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
