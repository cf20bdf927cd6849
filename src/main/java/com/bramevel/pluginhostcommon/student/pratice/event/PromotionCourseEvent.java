/*
 * Event carrying practice results: a correct rate, a question count, an optional practice day
 * count, and a sparse boolean map keyed by int. Every field can be replaced through its setter
 * after construction.
 */
package com.bramevel.pluginhostcommon.student.pratice.event;

import android.util.SparseBooleanArray;

public class PromotionCourseEvent
{
	private double correctRate;
	private int questionCount;
	private int practiceDayCount;
	/**
	 * Stored as given, so later changes made by the sender show through getHasEvaArray.
	 */
	private SparseBooleanArray hasEvaArray;

	public PromotionCourseEvent(double correctRate, int questionCount, int practiceDayCount, SparseBooleanArray hasEvaArray)
	{
		this.correctRate = correctRate;
		this.questionCount = questionCount;
		this.practiceDayCount = practiceDayCount;
		this.hasEvaArray = hasEvaArray;
	}

	/**
	 * Leaves practiceDayCount at 0.
	 */
	public PromotionCourseEvent(double correctRate, int questionCount, SparseBooleanArray hasEvaArray)
	{
		this.correctRate = correctRate;
		this.questionCount = questionCount;
		this.hasEvaArray = hasEvaArray;
	}

	public double getCorrectRate()
	{
		return correctRate;
	}

	public SparseBooleanArray getHasEvaArray()
	{
		return hasEvaArray;
	}

	public int getPracticeDayCount()
	{
		return practiceDayCount;
	}

	public int getQuestionCount()
	{
		return questionCount;
	}

	public void setCorrectRate(double correctRate)
	{
		this.correctRate = correctRate;
	}

	public void setHasEvaArray(SparseBooleanArray hasEvaArray)
	{
		this.hasEvaArray = hasEvaArray;
	}

	public void setPracticeDayCount(int practiceDayCount)
	{
		this.practiceDayCount = practiceDayCount;
	}

	public void setQuestionCount(int questionCount)
	{
		this.questionCount = questionCount;
	}
}
