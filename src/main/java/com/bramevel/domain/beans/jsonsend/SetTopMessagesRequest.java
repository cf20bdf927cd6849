/*
 * Applies one IsTop boolean, read through getIsTop, to a list of message ids; the list is kept by
 * reference and is null until set.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class SetTopMessagesRequest extends BaseSend {
	private boolean IsTop;
	private List<Integer> MessageIds;

	public boolean getIsTop() {
		return this.IsTop;
	}

	public List<Integer> getMessageIds() {
		return this.MessageIds;
	}

	public void setIsTop(boolean isTop) {
		this.IsTop = isTop;
	}

	public void setMessageIds(List<Integer> messageIds) {
		this.MessageIds = messageIds;
	}
}
