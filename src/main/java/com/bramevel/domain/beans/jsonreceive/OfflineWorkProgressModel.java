/*
 * Extends ApiResult with the progress of a whole work: a list of per-student OfflineProgressModel
 * records, total and in-progress student counts, a teacher question count, a share link, and a
 * message title and body. The counts are stored as given; nothing here derives them from the
 * Students list or keeps them in step with it.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class OfflineWorkProgressModel extends ApiResult {

	private int DoingStudentCount;
	private String ShareUrl;
	/**
	 * getStudents returns this same list object, so changes a caller makes to it show up here; it
	 * stays null until setStudents is called.
	 */
	private List<OfflineProgressModel> Students;
	private int TeacherQuestionCount;
	private int TotalStudentCount;
	private String WeixinMessageBody;
	private String WeixinMessageTitle;

	public int getDoingStudentCount() {
		return DoingStudentCount;
	}

	public String getShareUrl() {
		return ShareUrl;
	}

	public List<OfflineProgressModel> getStudents() {
		return Students;
	}

	public int getTeacherQuestionCount() {
		return TeacherQuestionCount;
	}

	public int getTotalStudentCount() {
		return TotalStudentCount;
	}

	public String getWeixinMessageBody() {
		return WeixinMessageBody;
	}

	public String getWeixinMessageTitle() {
		return WeixinMessageTitle;
	}

	public void setDoingStudentCount(int DoingStudentCount) {
		this.DoingStudentCount = DoingStudentCount;
	}

	public void setShareUrl(String ShareUrl) {
		this.ShareUrl = ShareUrl;
	}

	public void setStudents(List<OfflineProgressModel> Students) {
		this.Students = Students;
	}

	public void setTeacherQuestionCount(int TeacherQuestionCount) {
		this.TeacherQuestionCount = TeacherQuestionCount;
	}

	public void setTotalStudentCount(int TotalStudentCount) {
		this.TotalStudentCount = TotalStudentCount;
	}

	public void setWeixinMessageBody(String WeixinMessageBody) {
		this.WeixinMessageBody = WeixinMessageBody;
	}

	public void setWeixinMessageTitle(String WeixinMessageTitle) {
		this.WeixinMessageTitle = WeixinMessageTitle;
	}

}
