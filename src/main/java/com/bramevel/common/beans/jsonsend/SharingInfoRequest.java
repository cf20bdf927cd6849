/*
 * Asks about a sharing scene on top of BaseSend: SharingTypeId carries one of the TYPE constants 1
 * to 5, and SharingSceneData carries the scene's values in a SharingSceneDataModel.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class SharingInfoRequest extends BaseSend {

	/**
	 * 课堂排行
	 * */
	public static final int TYPE_CLASS_RANK = 1;

	/**
	 * 作业情况
	 * */
	public static final int TYPE_QUES_SITUATION = 2;

	/**
	 * 校对作业进度
	 * */
	public static final int TYPE_CORRECT_COUNT = 3;

	/**
	 * 学情诊断知识点诊断
	 * */
	public static final int TYPE_GET_KNOWLEDGE = 4;
	
	/**
	 * 设置今日必做作业
	 */
	public static final int TYPE_SET_HOMEWORK = 5;

	private int SharingTypeId;

	/**
	 * Null until set; the setter keeps the given object itself, so later changes to it are visible
	 * here.
	 */
	private SharingSceneDataModel SharingSceneData;

	public SharingSceneDataModel getSharingSceneData() {
		return SharingSceneData;
	}

	public int getSharingTypeId() {
		return SharingTypeId;
	}

	public void setSharingSceneData(SharingSceneDataModel sharingSceneData) {
		SharingSceneData = sharingSceneData;
	}

	public void setSharingTypeId(int sharingTypeId) {
		SharingTypeId = sharingTypeId;
	}

}
