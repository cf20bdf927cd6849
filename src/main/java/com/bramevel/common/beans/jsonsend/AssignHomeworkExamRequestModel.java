/*
 * Request body extending BaseSend that describes assigning an exam. It holds the name, the start
 * and end date strings, the target classroom ids, the exam id, the exam type, an entry-prohibit
 * duration and an online-support flag. The times are plain strings, and nothing here checks their
 * format or their order.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class AssignHomeworkExamRequestModel extends BaseSend {
	public String EndDateTime;
	public int    EntryProhibitDuration;
	/**
	 * The array is stored and returned by reference, so changing it after setClassRoomList also
	 * changes what this request holds.
	 */
	public int[]  ClassRoomList;
	public String HomeworkExamName;
	public String StartDateTime;
	public int    TeacherExamId;
	public int 	  ExamType;
	/**
	 * SupportOnline is the only private field. The others are public, so they can be set directly
	 * without their setters.
	 */
	private int SupportOnline;

	public int getSupportOnline() {
		return SupportOnline;
	}

	public void setSupportOnline(int supportOnline) {
		this.SupportOnline = supportOnline;
	}

	public int[] getClassRoomList() {
		return ClassRoomList;
	}

	public String getEndDateTime() {
		return EndDateTime;
	}

	public int getEntryProhibitDuration() {
		return EntryProhibitDuration;
	}

	public int getExamType() {
		return ExamType;
	}

	public String getHomeworkExamName() {
		return HomeworkExamName;
	}

	public String getStartDateTime() {
		return StartDateTime;
	}

	public int getTeacherExamId() {
		return TeacherExamId;
	}

	public void setClassRoomList(int[] ClassRoomList) {
		this.ClassRoomList = ClassRoomList;
	}

	public void setEndDateTime(String EndDateTime) {
		this.EndDateTime = EndDateTime;
	}

	public void setEntryProhibitDuration(int EntryProhibitDuration) {
		this.EntryProhibitDuration = EntryProhibitDuration;
	}

	public void setExamType(int ExamType) {
		this.ExamType = ExamType;
	}

	public void setHomeworkExamName(String HomeworkExamName) {
		this.HomeworkExamName = HomeworkExamName;
	}

	public void setStartDateTime(String StartDateTime) {
		this.StartDateTime = StartDateTime;
	}

	public void setTeacherExamId(int TeacherExamId) {
		this.TeacherExamId = TeacherExamId;
	}

}
