/*
 * Holds a user's face, true name and role name as strings. RoleName is a public field and also has
 * accessors.
 */
package com.bramevel.common.beans.jsonreceive;

public class TradeTragetUserModel {
	private String UserFace;
	private String UserTrueName;

	public String RoleName;
	
	public String getRoleName() {
		return RoleName;
	}

	public void setRoleName(String roleName) {
		RoleName = roleName;
	}

	public String getUserFace() {
		return UserFace;
	}

	public void setUserFace(String userFace) {
		UserFace = userFace;
	}

	public String getUserTrueName() {
		return UserTrueName;
	}

	public void setUserTrueName(String userTrueName) {
		UserTrueName = userTrueName;
	}
}
