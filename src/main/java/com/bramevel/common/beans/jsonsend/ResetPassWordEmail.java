/*
 * Carries a password reset keyed by a user id held as a String, together with the new password;
 * both start null.
 */
package com.bramevel.common.beans.jsonsend;

public class ResetPassWordEmail {
	private String UserId;
	private String NewPassWord;

	public String getNewPassWord() {
		return NewPassWord;
	}

	public String getUserId() {
		return UserId;
	}

	public void setNewPassWord(String newPassWord) {
		NewPassWord = newPassWord;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

}
