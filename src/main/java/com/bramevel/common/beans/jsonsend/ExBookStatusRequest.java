/*
 * Request bean holding ExBookId and Scene on top of whatever BaseSend holds; both are 0 until set.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class ExBookStatusRequest extends BaseSend {

	private int ExBookId; //题单Id

	private int Scene; //题单类型

	public int getExBookId() {
		return ExBookId;
	}

	public int getScene() {
		return Scene;
	}

	public void setExBookId(int ExBookId) {
		this.ExBookId = ExBookId;
	}

	/**
	 * setScenes, with the trailing s, is the only setter for Scene.
	 */
	public void setScenes(int Scene) {
		this.Scene = Scene;
	}
}
