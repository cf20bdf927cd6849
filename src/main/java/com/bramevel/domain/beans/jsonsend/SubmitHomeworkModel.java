/*
 * Adds a classroom id and an operation code to the long student exam id inherited from
 * StudentExamModel.
 */
package com.bramevel.domain.beans.jsonsend;

public class SubmitHomeworkModel extends StudentExamModel {
	/**
	 * Named codes 1, 2 and 3 for setHomeworkOperatorEnum; the field is a plain int and accepts
	 * other values too.
	 */
	public static final int AUTO_COLLECT_HW = 2;
	public static final int SAVING_HOMEWORK = 3;
	public static final int SUBMIT_HOMEWORK = 1;
	private int ClassRoomId;
	private int HomeworkOperatorEnum;

	public int getClassRoomId() {
		return this.ClassRoomId;
	}

	public int getHomeworkOperatorEnum() {
		return this.HomeworkOperatorEnum;
	}

	public void setClassRoomId(int classRoomId) {
		this.ClassRoomId = classRoomId;
	}

	public void setHomeworkOperatorEnum(int homeworkOperatorEnum) {
		this.HomeworkOperatorEnum = homeworkOperatorEnum;
	}
}
