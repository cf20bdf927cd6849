/*
 * Event tying a list of Lecture entries to a question id; the list reference is stored as passed,
 * so later changes the sender makes to that list show through getLectureList.
 */
package com.bramevel.common.event;

import com.bramevel.domain.beans.jsonreceive.Lecture;

import java.util.List;

public class LectureEvent {

	private int questionId;
	private List<Lecture> lectureList;

	public LectureEvent(int questionId, List<Lecture> lectureList) {
		this.questionId = questionId;
		this.lectureList = lectureList;
	}

	public List<Lecture> getLectureList() {
		return lectureList;
	}

	public int getQuestionId() {
		return questionId;
	}

	public void setLectureList(List<Lecture> lectureList) {
		this.lectureList = lectureList;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

}
