/*
 * Carries a single OpenId string on top of BaseSend; it is null until set.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class UnbindAccountPost extends BaseSend {
	private String OpenId;

	public String getOpenId() {
		return OpenId;
	}

	public void setOpenId(String openId) {
		OpenId = openId;
	}

}
