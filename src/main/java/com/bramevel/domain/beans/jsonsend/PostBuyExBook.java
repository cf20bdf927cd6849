/*
 * Carries one ExBookId, 0 until set. PostGetExBookSection extends this type to add a scene type.
 */
package com.bramevel.domain.beans.jsonsend;

public class PostBuyExBook extends BaseSend {
	private int ExBookId;

	public int getExBookId() {
		return ExBookId;
	}

	public void setExBookId(int exBookId) {
		ExBookId = exBookId;
	}

}
