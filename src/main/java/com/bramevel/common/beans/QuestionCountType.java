/*
 * Constants that choose whether a paper shows all questions or collected ones.
 */
package com.bramevel.common.beans;

public class QuestionCountType {
	/** 默认值,表明这个试卷显示的是习题的个数,而不是错题的个数 */
	public static final int QUS_COUNT = 1;
	/** 试卷显示的是收藏习题的个数 */
	public static final int COLLECT_QUS_COUNT = 2;

}
