/*
 * Holds one person's course, code, sex, online and status values, face path, id, name and type.
 * The fields are public and also reachable through getters and setters, so a direct field write
 * and a setter call change the same state. The only derived value is getUserTypeName, which turns
 * the numeric UserType into a display label.
 */
package com.bramevel.domain.beans.jsonreceive;

public class SchoolPersonInfo {
	public int CourseId;

	public String CourseName;

	public boolean OnlineStatus;

	public String PersonCode;

	public int Sex;
	
	/**
	 * groubNum is the only lower-case field, so its setter must write through this. because the
	 * parameter has the same name.
	 */
	public int groubNum;
	
	public int StatusFlag;
	/**
	 * 头像路径
	 */
	public String UserFace;

	public int UserId;
	
	
	public String UserName;
	/**
	 * 2、3 为教师，其余为学生
	 */
	public int UserType;

	public int getCourseId() {
		return CourseId;
	}
	public String getCourseName() {
		return CourseName;
	}
	public int getGroubNum() {
		return groubNum;
	}
	public String getPersonCode() {
		return PersonCode;
	}
	public int getSex() {
		return Sex;
	}
	public int getStatusFlag() {
		return StatusFlag;
	}
	public String getUserFace() {
		return UserFace;
	}
	public int getUserId() {
		return UserId;
	}
	public String getUserName() {
		return UserName;
	}

	public int getUserType() {
		return UserType;
	}
	/**
	 * Every UserType reaches a branch. 2 and 3 give 教师, while 1 and any other value, such as 0 or
	 * 7, give 学生, so the empty starting value is never returned.
	 */
	public String getUserTypeName() {
		String userTypeName="";
		switch (UserType) {
		case 1:
			userTypeName="学生";
			break;
		case 2:
			userTypeName="教师";
			break;
		case 3:
			userTypeName="教师";
			break;
		default:
			userTypeName="学生";
			break;
		}
		return userTypeName;
	}
	public boolean isOnlineStatus() {
		return OnlineStatus;
	}
	public void setCourseId(int courseId) {
		CourseId = courseId;
	}
	public void setCourseName(String courseName) {
		CourseName = courseName;
	}
	public void setGroubNum(int groubNum) {
		this.groubNum = groubNum;
	}
	public void setOnlineStatus(boolean onlineStatus) {
		OnlineStatus = onlineStatus;
	}
	public void setPersonCode(String personCode) {
		PersonCode = personCode;
	}
	public void setSex(int sex) {
		Sex = sex;
	}
	public void setStatusFlag(int statusFlag) {
		StatusFlag = statusFlag;
	}
	public void setUserFace(String userFace) {
		UserFace = userFace;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}
	public void setUserType(int userType) {
		UserType = userType;
	}
}
