/*
 * Reports whether an upgrade applies, with a message and a list of detail lines, on top of
 * ApiResult's fields. IsUpgrade defaults to false, and both text fields default to null when
 * absent.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.domain.beans.jsonreceive.ApiResult;

import java.util.List;

public class CheckUpgradeResult extends ApiResult{
	private boolean IsUpgrade;
	private String Message;
	private List<String> MsgDetails;
	
	public String getMessage() {
		return Message;
	}
	public List<String> getMsgDetails() {
		return MsgDetails;
	}
	public boolean isUpgrade() {
		return IsUpgrade;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public void setMsgDetails(List<String> msgDetails) {
		MsgDetails = msgDetails;
	}
	public void setUpgrade(boolean isUpgrade) {
		IsUpgrade = isUpgrade;
	}
	
	
}
