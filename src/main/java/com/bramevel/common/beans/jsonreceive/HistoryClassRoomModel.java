/*
 * Describes a classroom: its id string, name, type id, course type, creation time text, grade,
 * head teacher and school, each held in its own field with a getter and setter.
 */
package com.bramevel.common.beans.jsonreceive;

public class HistoryClassRoomModel {

	private String ClassRoomIndicateId;
	private String ClassRoomName;
	private int ClassRoomTypeId;
	private CourseType CourseType;
	private String CreateDateTimeStr;
	/**
	 * The grade reuses GradeList, the Parcelable id-and-name holder, rather than Grade, so it
	 * carries no CourseTypeId.
	 */
	private GradeList Grade;
	private String HeadTeacherName;
	private String SchoolName;

	/**
	 * These two int constants sit beside ClassRoomTypeId, but this class never compares them with
	 * it or with anything else.
	 */
	public static final int SCHOOL_CLASS = 1;
	public static final int GUIDANCE_CLASS = 2;

	public String getClassRoomIndicateId() {
		return ClassRoomIndicateId;
	}

	public String getClassRoomName() {
		return ClassRoomName;
	}

	public int getClassRoomTypeId() {
		return ClassRoomTypeId;
	}

	public CourseType getCourseType() {
		return CourseType;
	}

	public String getCreateDateTimeStr() {
		return CreateDateTimeStr;
	}

	public GradeList getGrade() {
		return Grade;
	}

	public String getHeadTeacherName() {
		return HeadTeacherName;
	}

	public String getSchoolName() {
		return SchoolName;
	}

	public void setClassRoomIndicateId(String classRoomIndicateId) {
		ClassRoomIndicateId = classRoomIndicateId;
	}

	public void setClassRoomName(String classRoomName) {
		ClassRoomName = classRoomName;
	}

	public void setClassRoomTypeId(int classRoomTypeId) {
		ClassRoomTypeId = classRoomTypeId;
	}

	public void setCourseType(CourseType courseType) {
		CourseType = courseType;
	}

	public void setCreateDateTimeStr(String createDateTimeStr) {
		CreateDateTimeStr = createDateTimeStr;
	}

	public void setGrade(GradeList grade) {
		Grade = grade;
	}

	public void setHeadTeacherName(String headTeacherName) {
		HeadTeacherName = headTeacherName;
	}

	public void setSchoolName(String schoolName) {
		SchoolName = schoolName;
	}

}
