/*
 * Holds one chat session's id, session type and unread message count, all plain ints set and read
 * through accessors.
 */
package com.bramevel.common.beans.jsonreceive;

public class UnReadChatSession {
	private int SessionId;
	private int SessionTypeId;
	/**
	 * Stays 0 until it is set.
	 */
	private int UnReadMessageCount;

	public int getSessionId() {
		return SessionId;
	}

	public int getSessionTypeId() {
		return SessionTypeId;
	}

	public int getUnReadMessageCount() {
		return UnReadMessageCount;
	}

	public void setSessionId(int sessionId) {
		SessionId = sessionId;
	}

	public void setSessionTypeId(int sessionTypeId) {
		SessionTypeId = sessionTypeId;
	}

	public void setUnReadMessageCount(int unReadMessageCount) {
		UnReadMessageCount = unReadMessageCount;
	}
}
