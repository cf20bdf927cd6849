/*
 * Holds the email address returned after an email change, as a single field with a getter and
 * setter.
 */
package com.bramevel.common.beans.jsonreceive;

/**
 * 邮箱修改成功之后用于接收邮箱
 * 
 */
public class SendEmailResultModel {
	private String EmailAddress;

	public String getEmailAddress() {
		return EmailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		EmailAddress = emailAddress;
	}
}
