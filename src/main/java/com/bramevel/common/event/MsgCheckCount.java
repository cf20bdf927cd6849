/*
 * Event carrying an unread count and a session type, both ints set by the constructor in that
 * argument order and changeable by setters.
 */
package com.bramevel.common.event;

public class MsgCheckCount {
	
	private int notReadCount;

	private int sessionType;
	
	public MsgCheckCount(int notReadCount,int sessionType) {
		this.sessionType = sessionType;
		this.notReadCount = notReadCount;
	}

	public int getNotReadCount() {
		return notReadCount;
	}

	public int getSessionType() {
		return sessionType;
	}

	public void setNotReadCount(int notReadCount) {
		this.notReadCount = notReadCount;
	}

	public void setSessionType(int sessionType) {
		this.sessionType = sessionType;
	}
}
