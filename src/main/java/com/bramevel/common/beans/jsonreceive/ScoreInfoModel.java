/*
 * Wraps a list of ScoreInfo entries; the list stays null until setScoreInfos is called.
 */
package com.bramevel.common.beans.jsonreceive;

import java.util.List;

public class ScoreInfoModel {
	private List<ScoreInfo> ScoreInfos;

	public List<ScoreInfo> getScoreInfos() {
		return ScoreInfos;
	}

	public void setScoreInfos(List<ScoreInfo> scoreInfos) {
		ScoreInfos = scoreInfos;
	}
}
