/*
 * Wraps a list of UnReadChatSession entries; the list stays null until set, so callers should
 * expect null.
 */
package com.bramevel.common.beans.jsonreceive;

import java.util.List;

public class UnReadChatSessionModel {
	private List<UnReadChatSession> UnReadChatSessions;

	public List<UnReadChatSession> getUnReadChatSessions() {
		return UnReadChatSessions;
	}

	public void setUnReadChatSessions(List<UnReadChatSession> unReadChatSessions) {
		UnReadChatSessions = unReadChatSessions;
	}
}
