/*
 * Holds a single image URL string, which is null until set.
 */
package com.bramevel.domain.beans.jsonreceive;

public class AdsPicture {
	
	private String ImgUrl;

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	
}
