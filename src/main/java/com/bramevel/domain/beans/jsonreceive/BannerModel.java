/*
 * Adds a link target, Href, to the image URL inherited from AdsPicture.
 */
package com.bramevel.domain.beans.jsonreceive;

public class BannerModel extends AdsPicture {
	private String Href;

	public String getHref() {
		return Href;
	}

	public void setHref(String href) {
		Href = href;
	}
}
