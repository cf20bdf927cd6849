/*
 * An image entry with an id, a path and a selected flag that starts false. Its accessors use the
 * getID and setID names.
 */
package com.bramevel.common.beans;

public class RollImage {

	private int id;
	private String imgPath;
	// 是否选中，（只针对本地数据库中的图片）
	private boolean selected = false;

	public RollImage() {
		super();
	}

	public RollImage(int id, String imgPath) {
		super();
		this.id = id;
		this.imgPath = imgPath;
	}

	public int getID() {
		return id;
	}

	public String getImgPath() {
		return imgPath;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setID(int id) {
		this.id = id;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
