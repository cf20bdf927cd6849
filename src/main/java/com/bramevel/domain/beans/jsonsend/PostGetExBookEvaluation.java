/*
 * Pairs a chapter id with an ExBookId, both ints defaulting to 0. It extends BaseSend directly
 * rather than reusing PostBuyExBook.
 */
package com.bramevel.domain.beans.jsonsend;

public class PostGetExBookEvaluation extends BaseSend {
	private int ChapterId;
	private int ExBookId;

	public int getChapterId() {
		return ChapterId;
	}

	public int getExBookId() {
		return ExBookId;
	}

	public void setChapterId(int chapterId) {
		ChapterId = chapterId;
	}

	public void setExBookId(int exBookId) {
		ExBookId = exBookId;
	}

}
