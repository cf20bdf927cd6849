/*
 * Mutable request holder with public fields for loading an exam's question details.
 */
package com.bramevel.common.beans;

public class QuestionDetailRq {
	public int StudentExamId;
	/**
	 * 1课后复习 2快速答题 6随堂练习
	 */
	public int ExamType;
	public int courseId;
	public boolean isShowPromoteResult;
	public String ExamName;
	/** 是否需要生成最终报告 */
	public boolean finishSelf;
}
