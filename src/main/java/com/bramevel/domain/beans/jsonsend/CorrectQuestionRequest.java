/*
 * Request body naming a classroom, an exam record, an exam virtual set, a student exam and a
 * question number. It also carries a score and two type ids whose named values are the constants
 * at the end, plus the inherited UserId.
 */
package com.bramevel.domain.beans.jsonsend;

public class CorrectQuestionRequest extends BaseSend
{

	public int getClassRoomId()
	{
		return ClassRoomId;
	}

	public int getExamRecordId()
	{
		return ExamRecordId;
	}

	public int getExamVirtualSetId()
	{
		return ExamVirtualSetId;
	}

	public String getQuestionNumber()
	{
		return QuestionNumber;
	}

	public int getReadPaperCorrectTypeId()
	{
		return ReadPaperCorrectTypeId;
	}

	public int getReadPaperOperationTypeId()
	{
		return ReadPaperOperationTypeId;
	}

	public double getScore()
	{
		return Score;
	}

	public long getStudentExamId()
	{
		return StudentExamId;
	}

	public void setClassRoomId(int classRoomId)
	{
		ClassRoomId = classRoomId;
	}

	public void setExamRecordId(int examRecordId)
	{
		ExamRecordId = examRecordId;
	}

	public void setExamVirtualSetId(int examVirtualSetId)
	{
		ExamVirtualSetId = examVirtualSetId;
	}

	public void setQuestionNumber(String questionNumber)
	{
		QuestionNumber = questionNumber;
	}

	public void setReadPaperCorrectTypeId(int readPaperCorrectTypeId)
	{
		ReadPaperCorrectTypeId = readPaperCorrectTypeId;
	}

	public void setReadPaperOperationTypeId(int readPaperOperationTypeId)
	{
		ReadPaperOperationTypeId = readPaperOperationTypeId;
	}

	public void setScore(double score)
	{
		Score = score;
	}

	public void setStudentExamId(long studentExamId)
	{
		StudentExamId = studentExamId;
	}

	private int ClassRoomId;
	private int ExamRecordId;
	private int ExamVirtualSetId;
	private String QuestionNumber;
	private int ReadPaperCorrectTypeId;
	private int ReadPaperOperationTypeId;
	/**
	 * Score is a double, so fractional marks such as 2.5 are kept; StudentExamId is a long, unlike
	 * the other int ids.
	 */
	private double Score;
	private long StudentExamId;
	/**
	 * The CORRECT_TYPE values are for ReadPaperCorrectTypeId and the OPERATION_TYPE values are for
	 * ReadPaperOperationTypeId. Both fields start at 0, which matches none of these values, so an
	 * unset field sends a value outside its set.
	 */
	public static final int CORRECT_TYPE_QUESTION = 1;// 按题库批题
	public static final int CORRECT_TYPE_STUDENT = 2; // 按学生批题
	public static final int OPERATION_TYPE_NONE = 1;
	public static final int OPERATION_TYPE_PREV = 2;// 上一题
	public static final int OPERATION_TYPE_NEXT = 3;
	public static final int OPERATION_TYPE_SUBMIT_SCORE = 4;
	public static final int OPERATION_TYPE_CHANGE = 5;
	public static final int OPERATION_TYPE_TEMPSUBMIT = 6;
}
