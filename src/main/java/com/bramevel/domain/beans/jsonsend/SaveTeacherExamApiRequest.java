/*
 * Describes a teacher exam: book version id, exam type, exam name, a TestScore and an array of
 * question ids. The fields are public as well as wrapped by getters and setters, so code may read
 * or assign them either way.
 */
package com.bramevel.domain.beans.jsonsend;

public class SaveTeacherExamApiRequest extends BaseSend {

	public int BookVersionId;
	public TestScore ExamScore;
	public int ExamType;
	/**
	 * The array is stored and returned as the same object, so changing its elements later changes
	 * this request.
	 */
	public int[] QuestionIds;
	public String TeacherExamName;

	public int getBookVersionId() {
		return this.BookVersionId;
	}

	public TestScore getExamScore() {
		return this.ExamScore;
	}

	public int getExamType() {
		return this.ExamType;
	}

	public int[] getQuestionIds() {
		return this.QuestionIds;
	}

	public String getTeacherExamName() {
		return this.TeacherExamName;
	}

	public void setBookVersionId(int bookVersionId) {
		this.BookVersionId = bookVersionId;
	}

	public void setExamScore(TestScore examScore) {
		this.ExamScore = examScore;
	}

	public void setExamType(int examType) {
		this.ExamType = examType;
	}

	public void setQuestionIds(int[] questionIds) {
		this.QuestionIds = questionIds;
	}

	public void setTeacherExamName(String teacherExamName) {
		this.TeacherExamName = teacherExamName;
	}

}
