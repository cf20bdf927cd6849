/*
 * Adds a failed-upload flag, a tag, and an integer height and width to the file fields from
 * UploadFileBase.
 */
package com.bramevel.common.beans.jsonreceive;

public class UploadPictureModel extends UploadFileBase {
	
	/**
	 * Starts false, so a new model reads as not failed until setUploadFailed(true) is called.
	 */
	private boolean uploadFailed;
	private String tag;
	private int Height;
	private int Width;
	
	public boolean isUploadFailed() {
		return uploadFailed;
	}
	public int getHeight() {
		return Height;
	}	
	public String getTag() {
		return tag;
	}

	public int getWidth() {
		return Width;
	}

	public void setHeight(int height) {
		Height = height;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setUploadFailed(boolean uploadFailed) {
		this.uploadFailed = uploadFailed;
	}
	
	public void setWidth(int width) {
		Width = width;
	}


}
