/*
 * Holds a student's profile values: face image url, name, user id, merit id, merit name, merit
 * student count, and group id and name, all behind getters and setters.
 */
package com.bramevel.common.beans.jsonreceive;

/**
 * 学生信息实体类
 * 
 */
public class StudentInfoModel {
	private String FaceUrl;
	private int MeritId;
	private String MeritName;
	/**
	 * MeritStudentCount is stored as given and is not computed from other students here.
	 */
	private int MeritStudentCount;
	private String Name;
	private int UserId;
	/**
	 * groupId and groupName start in lower case, unlike the other fields, so name-based reflection
	 * sees them with different casing from the rest.
	 */
	private int groupId;
	private String groupName;

	public String getFaceUrl() {
		return FaceUrl;
	}

	/**
	 * Returns 0 when no group has been set, since int fields read 0 until assigned.
	 */
	public int getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public int getMeritId() {
		return MeritId;
	}

	public String getMeritName() {
		return MeritName;
	}

	public int getMeritStudentCount() {
		return MeritStudentCount;
	}

	public String getName() {
		return Name;
	}

	public int getUserId() {
		return UserId;
	}

	public void setFaceUrl(String faceUrl) {
		FaceUrl = faceUrl;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setMeritId(int meritId) {
		MeritId = meritId;
	}

	public void setMeritName(String meritName) {
		MeritName = meritName;
	}

	public void setMeritStudentCount(int meritStudentCount) {
		MeritStudentCount = meritStudentCount;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

}
