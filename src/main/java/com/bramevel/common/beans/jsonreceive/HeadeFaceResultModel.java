/*
 * An ApiResult that adds a single UserFace string, stored and returned unchanged.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.domain.beans.jsonreceive.ApiResult;

public class HeadeFaceResultModel extends ApiResult {

	private String UserFace;

	public String getUserFace() {
		return UserFace;
	}

	public void setUserFace(String userFace) {
		UserFace = userFace;
	}

}
