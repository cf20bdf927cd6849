/*
 * Request bean holding a keyword, a LastId string and a page size, on top of BaseSend's fields.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class ProcessDocumentListSend extends BaseSend {
	private String KeyWord;
	/**
	 * LastId is a String, not an int, and stays null until set; PageSize starts at 0.
	 */
	private String LastId;
	private int PageSize;

	public String getKeyWord() {
		return KeyWord;
	}

	public String getLastId() {
		return LastId;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setKeyWord(String KeyWord) {
		this.KeyWord = KeyWord;
	}

	public void setLastId(String LastId) {
		this.LastId = LastId;
	}

	public void setPageSize(int PageSize) {
		this.PageSize = PageSize;
	}
}
