/*
 * Describes an exam share: a share name and a string share id, int codes for share type,
 * validation type and whether a share password exists, and a list of display info entries. The
 * list's element type, ShareExamDisplayInfo, is imported from the jsonreceive package. The class
 * does not extend BaseSend.
 */
package com.bramevel.domain.beans.jsonsend;

import com.bramevel.domain.beans.jsonreceive.ShareExamDisplayInfo;

import java.util.List;

public class ShareExamBodySend {
	/**
	 * An int, not a boolean, so it holds whatever code the caller sets; it starts at 0.
	 */
	private int HasSharePwd;
	private String ShareERId;
	/**
	 * Stored by reference; it is null until setShareExamDisplayInfos is called.
	 */
	private List<ShareExamDisplayInfo> ShareExamDisplayInfos;
	private String ShareName;
	private int ShareTypeId;
	private int ValidateTypeId;

	public int getHasSharePwd() {
		return this.HasSharePwd;
	}

	public String getShareERId() {
		return this.ShareERId;
	}

	public List<ShareExamDisplayInfo> getShareExamDisplayInfos() {
		return this.ShareExamDisplayInfos;
	}

	public String getShareName() {
		return this.ShareName;
	}

	public int getShareTypeId() {
		return this.ShareTypeId;
	}

	public int getValidateTypeId() {
		return this.ValidateTypeId;
	}

	public void setHasSharePwd(int hasSharePwd) {
		this.HasSharePwd = hasSharePwd;
	}

	public void setShareERId(String shareERId) {
		this.ShareERId = shareERId;
	}

	public void setShareExamDisplayInfos(List<ShareExamDisplayInfo> shareExamDisplayInfos) {
		this.ShareExamDisplayInfos = shareExamDisplayInfos;
	}

	public void setShareName(String shareName) {
		this.ShareName = shareName;
	}

	public void setShareTypeId(int shareTypeId) {
		this.ShareTypeId = shareTypeId;
	}

	public void setValidateTypeId(int validateTypeId) {
		this.ValidateTypeId = validateTypeId;
	}
}
