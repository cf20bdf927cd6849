/*
 * Carries a classroom's details over BaseSend: id, name, code string, open type code and grade id.
 * A new instance has null strings and 0 ints, so any field the caller does not set reads back as
 * null or 0.
 */
package com.bramevel.domain.beans.jsonsend;

public class UpdateClassInfo extends BaseSend {
	private String ClassRoomCode;
	private int ClassRoomId;
	private String ClassRoomName;
	private int ClassRoomOpenType;
	private int GradeId;

	public String getClassRoomCode() {
		return this.ClassRoomCode;
	}

	public int getClassRoomId() {
		return this.ClassRoomId;
	}

	public String getClassRoomName() {
		return this.ClassRoomName;
	}

	public int getClassRoomOpenType() {
		return this.ClassRoomOpenType;
	}

	public int getGradeId() {
		return this.GradeId;
	}

	public void setClassRoomCode(String classRoomCode) {
		this.ClassRoomCode = classRoomCode;
	}

	public void setClassRoomId(int classRoomId) {
		this.ClassRoomId = classRoomId;
	}

	public void setClassRoomName(String classRoomName) {
		this.ClassRoomName = classRoomName;
	}

	public void setClassRoomOpenType(int classRoomOpenType) {
		this.ClassRoomOpenType = classRoomOpenType;
	}

	public void setGradeId(int gradeId) {
		this.GradeId = gradeId;
	}
}
