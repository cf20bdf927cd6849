/*
 * Carries a message's text content plus four int fields: content type, session id, session type id
 * and user role id. The ints are codes whose values come from the caller; nothing here checks
 * them, and any left unset read back as 0.
 */
package com.bramevel.domain.beans.jsonsend;

public class SendMessageRequest extends BaseSend {

	private String Content;
	private int ContentType;
	private int SessionId;
	private int SessionTypeId;
	private int UserRoleId;

	public String getContent() {
		return this.Content;
	}

	public int getContentType() {
		return this.ContentType;
	}

	public int getSessionId() {
		return this.SessionId;
	}

	public int getSessionTypeId() {
		return this.SessionTypeId;
	}

	public int getUserRoleId() {
		return this.UserRoleId;
	}

	public void setContent(String content) {
		this.Content = content;
	}

	public void setContentType(int contentType) {
		this.ContentType = contentType;
	}

	public void setSessionId(int sessionId) {
		this.SessionId = sessionId;
	}

	public void setSessionTypeId(int sessionTypeId) {
		this.SessionTypeId = sessionTypeId;
	}

	public void setUserRoleId(int userRoleId) {
		this.UserRoleId = userRoleId;
	}
}
