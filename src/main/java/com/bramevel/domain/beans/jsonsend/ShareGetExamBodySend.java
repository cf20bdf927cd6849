/*
 * Holds only a share id string, which is null until setShareERId is called.
 */
package com.bramevel.domain.beans.jsonsend;

public class ShareGetExamBodySend {
	private String ShareERId;

	public String getShareERId() {
		return this.ShareERId;
	}

	public void setShareERId(String shareERId) {
		this.ShareERId = shareERId;
	}
}
