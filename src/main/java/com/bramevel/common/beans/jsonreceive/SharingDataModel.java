/*
 * Describes one share action: an id for the kind of share, plus the title and address to share.
 */
package com.bramevel.common.beans.jsonreceive;

public class SharingDataModel {

	/**
	 * 0：学生下载分享图片，1：学生分享应用，2：学生分享作业得分，3：学生分享智能名师错题，
	 * 4：老师分享应用，5： 老师分享卷库中的文档，6：老师分享文档批改记录的批改报告，
	 * 7：老师分享课堂中某个学生的成绩，8：老师分享课堂中全班学生的成绩
	 */
	private int SharingId;

	/**
	 * 分享的标题
	 */
	private String SharingTitle;

	/**
	 * 分享的地址
	 */
	private String SharingUrl;

	/**
	 * Returns the id as stored; nothing here checks it against the 0 to 8 range listed on the
	 * field.
	 */
	public int getSharingId() {
		return SharingId;
	}

	public String getSharingTitle() {
		return SharingTitle;
	}

	public String getSharingUrl() {
		return SharingUrl;
	}

	public void setSharingId(int sharingId) {
		SharingId = sharingId;
	}

	public void setSharingTitle(String sharingTitle) {
		SharingTitle = sharingTitle;
	}

	public void setSharingUrl(String sharingUrl) {
		SharingUrl = sharingUrl;
	}
}
