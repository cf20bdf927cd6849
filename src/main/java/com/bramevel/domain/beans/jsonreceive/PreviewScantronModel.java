/*
 * Holds one list of strings; the getter returns the same list object the setter stored.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class PreviewScantronModel {

	private List<String> ScantronUrList;

	public List<String> getScantronUrList() {
		return ScantronUrList;
	}

	public void setScantronUrList(List<String> ScantronUrList) {
		this.ScantronUrList = ScantronUrList;
	}
}
