/*
 * Extends ApiResult with a list of BookVersion entries and a default book version id. The id is a
 * separate field, so nothing here checks that it matches an entry in the list.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.jsonreceive.BookVersion;

import java.util.List;

public class BookVersionListModel extends ApiResult {
	private int DefaultBookVersionId;
	private List<BookVersion> BookVersions;

	public List<BookVersion> getBookVersions() {
		return BookVersions;
	}

	public int getDefaultBookVersionId() {
		return DefaultBookVersionId;
	}

	public void setBookVersions(List<BookVersion> bookVersions) {
		BookVersions = bookVersions;
	}

	public void setDefaultBookVersionId(int defaultBookVersionId) {
		DefaultBookVersionId = defaultBookVersionId;
	}

}
