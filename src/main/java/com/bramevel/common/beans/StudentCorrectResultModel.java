/*
 * Holds one student's correction result for one question. ORMLite persists the annotated ids and
 * the results JSON, while the person info, the option-group results and the correctEnable flag
 * stay in memory only. Instances sort by student id through compareTo, so a sorted list runs in
 * ascending student order.
 */
package com.bramevel.common.beans;

import com.j256.ormlite.field.DatabaseField;

import java.util.List;

/**
 * 学生的批改结果
 */
public class StudentCorrectResultModel implements Comparable<StudentCorrectResultModel>{

	@DatabaseField(canBeNull = true)
    private int ExamVirtualSetId;
	
	@DatabaseField(canBeNull = true)
    private long InteractionConversationId;
	
	@DatabaseField
	private int questionId;
	
	@DatabaseField
    private int StudentId;
	
	@DatabaseField(canBeNull = true)
    private int StudentExamId;
	
	/**
	 * The results are stored as a raw JSON string in the correctResultsJson column. Nothing in
	 * this class keeps it in step with the parsed option-group list below.
	 */
	@DatabaseField(columnName = "correctResultsJson", canBeNull = true)
    private String correctResultsJson;
	
	private boolean correctEnable; // 是否能处于协同批改的状态
	
	/** 在界面需要显示的个人信息 */
	private PersonInfo personInfo;
	
	/**
	 * Has no DatabaseField annotation, so ORMLite neither stores nor loads this list; the caller
	 * has to set it.
	 */
	private List<QuestionOptionGroupCorrectResultModel> QuestionOptionGroupCorrectResults;

	@Override
	public int compareTo(StudentCorrectResultModel another) {
		// A null argument ranks below any instance, because the method returns 1 instead of
		// throwing.
		if (another == null)
			return 1;

		// Uses explicit branches rather than subtracting the ids, so extreme values such as
		// Integer.MIN_VALUE cannot flip the sign. Equal student ids give 0 whatever the question
		// id.
		if (getStudentId() > another.getStudentId())
			return 1;
		else if (getStudentId() < another.getStudentId())
			return -1;
		else
			return 0;
	}
	
	public String getCorrectResultsJson() {
		return correctResultsJson;
	}

	public int getExamVirtualSetId() {
		return ExamVirtualSetId;
	}

	public long getInteractionConversationId() {
		return InteractionConversationId;
	}

	public PersonInfo getPersonInfo() {
		return personInfo;
	}

	public int getQuestionId() {
		return questionId;
	}

	public List<QuestionOptionGroupCorrectResultModel> getQuestionOptionGroupCorrectResults() {
		return QuestionOptionGroupCorrectResults;
	}

	public int getStudentExamId() {
		return StudentExamId;
	}

	public int getStudentId() {
		return StudentId;
	}

	public boolean isCorrectEnable() {
		return correctEnable;
	}

	public void setCorrectEnable(boolean correctEnable) {
		this.correctEnable = correctEnable;
	}

	public void setCorrectResultsJson(String correctResultsJson) {
		this.correctResultsJson = correctResultsJson;
	}

	public void setExamVirtualSetId(int examVirtualSetId) {
		ExamVirtualSetId = examVirtualSetId;
	}

	public void setInteractionConversationId(long interactionConversationId) {
		InteractionConversationId = interactionConversationId;
	}

	public void setPersonInfo(PersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public void setQuestionOptionGroupCorrectResults(
			List<QuestionOptionGroupCorrectResultModel> questionOptionGroupCorrectResults) {
		QuestionOptionGroupCorrectResults = questionOptionGroupCorrectResults;
	}

	public void setStudentExamId(int studentExamId) {
		StudentExamId = studentExamId;
	}

	public void setStudentId(int studentId) {
		StudentId = studentId;
	}
	
	
}
