package com.bramevel.common.beans.jsonreceive;

/**
 * 作答结果状态
 */
public class CorrectResultType {

	/** 默认 */
	public static final int DEFAULT = 0;

	/** 正确 */
	public static final int CORRECT = 1;

	/** 错误 */
	public static final int WRONG = 2;
	
	/** 部分正确 */
	public static final int PARTIALLY_CORRECT = 3;

	/** 未做 */
	public static final int UNDO = 4;
	
	/** 未交 */
	public static final int UNHAND = 5;
	
	/** 待批改 */
	public static final int TO_BE_CORRECT = 6;
	
	/** 未批改 */
	public static final int NOT_CORRECTED = 7;
	
	
}
