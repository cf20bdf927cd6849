/*
 * Event identifying one student's answer by a question id and a student id; both are set by the
 * constructor and may be changed later through setters.
 */
package com.bramevel.common.event;

//知道当前题目序列的某个学生答案 以便进行批阅
public class CorrectStuofQuestion {
	private int questionId;
	private int studentId;
	
	public CorrectStuofQuestion(int questionId, int studentId) {
		this.questionId = questionId;
		this.studentId = studentId;
	}
	public int getQuestionId() {
		return questionId;
	}
	public int getStudentId() {
		return studentId;
	}
	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}
	public void setStudentId(int studentId) {
		this.studentId = studentId;
	}
	
}
