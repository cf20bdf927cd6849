/*
 * Groups the values that describe one sharing scene, a classroom id, course id, diagnosis type id,
 * score and a list of exam virtual set ids; SharingInfoRequest holds one instance.
 */
package com.bramevel.common.beans.jsonsend;

import java.util.List;

public class SharingSceneDataModel {

	private int ClassRoomId;

	private int CourseId;

	private int DiagnosisTypeId;

	/**
	 * The only non-primitive field, so it is the one value that starts as null rather than 0.
	 */
	private List<Integer> ExamVirtualSetIds;

	private int Score;

	public int getClassRoomId() {
		return ClassRoomId;
	}

	public int getCourseId() {
		return CourseId;
	}

	public int getDiagnosisTypeId() {
		return DiagnosisTypeId;
	}

	public List<Integer> getExamVirtualSetIds() {
		return ExamVirtualSetIds;
	}

	public int getScore() {
		return Score;
	}

	public void setClassRoomId(int classRoomId) {
		ClassRoomId = classRoomId;
	}

	public void setCourseId(int courseId) {
		CourseId = courseId;
	}

	public void setDiagnosisTypeId(int diagnosisTypeId) {
		DiagnosisTypeId = diagnosisTypeId;
	}

	public void setExamVirtualSetIds(List<Integer> examVirtualSetIds) {
		ExamVirtualSetIds = examVirtualSetIds;
	}

	public void setScore(int score) {
		Score = score;
	}

}
