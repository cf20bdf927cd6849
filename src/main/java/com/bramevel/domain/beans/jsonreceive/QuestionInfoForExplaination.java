/*
 * Holds one question's statistics for an exam review page, stored with ORMLite and linked to a
 * TeacherExam. The wrong-user and ask-user lists are not stored. equals and hashCode treat two
 * entries as the same when they share a question ID and exam ID, so both need exam set.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.j256.ormlite.field.DatabaseField;

import java.util.List;

/**
 * 题目信息（试卷讲评页）
 */
public class QuestionInfoForExplaination {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(foreign = true)
	private TeacherExam exam;
	/** 题目ID */
	@DatabaseField
	private int QuestionId;
	/** 已纠正人数 */
	@DatabaseField
	private int CorrectedCount;
	/** 已提问人数 */
	@DatabaseField
	private int StudentExamAskCount;
	/** 不知错人数 */
	@DatabaseField
	private int numBuzhi;
	/** 试卷内题目顺序 */
	@DatabaseField
	private int OrderTag;

	/**
	 * No DatabaseField annotation, so these lists are lost when a row is read back from the
	 * database.
	 */
	public List<WrongUserForExplaination> WrongUsers;
	public List<WrongUserForExplaination> AskUsers;

	/**
	 * True for the same question ID in the same exam; otherwise it falls back to identity
	 * comparison. A null exam on either side throws.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof QuestionInfoForExplaination) {
			QuestionInfoForExplaination qfe = (QuestionInfoForExplaination) o;
			if (QuestionId == qfe.getQuestionId() && exam.getExamID() == qfe.getExam().getExamID()) {
				return true;
			}
		}
		return super.equals(o);
	}

	public List<WrongUserForExplaination> getAskUsers() {
		return AskUsers;
	}

	public int getCorrectedCount() {
		return CorrectedCount;
	}

	public TeacherExam getExam() {
		return exam;
	}

	public int getId() {
		return id;
	}

	public int getNumBuzhi() {
		return numBuzhi;
	}

	public int getOrderTag() {
		return OrderTag;
	}

	public int getQuestionId() {
		return QuestionId;
	}

	public int getStudentExamAskCount() {
		return StudentExamAskCount;
	}
	public List<WrongUserForExplaination> getWrongUsers() {
		return WrongUsers;
	}
	@Override
	public int hashCode() {
		// The sum agrees with equals, but different pairs can share a hash: question 3 in exam 5
		// and question 5 in exam 3 both give 8.
		return QuestionId + exam.getExamID();
	}

	public void setAskUsers(List<WrongUserForExplaination> askUsers) {
		AskUsers = askUsers;
	}

	public void setCorrectedCount(int correctedCount) {
		CorrectedCount = correctedCount;
	}

	public void setExam(TeacherExam exam) {
		this.exam = exam;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNumBuzhi(int numBuzhi) {
		this.numBuzhi = numBuzhi;
	}

	public void setOrderTag(int orderTag) {
		OrderTag = orderTag;
	}

	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}

	public void setStudentExamAskCount(int studentExamAskCount) {
		StudentExamAskCount = studentExamAskCount;
	}

	public void setWrongUsers(List<WrongUserForExplaination> wrongUsers) {
		WrongUsers = wrongUsers;
	}

}
