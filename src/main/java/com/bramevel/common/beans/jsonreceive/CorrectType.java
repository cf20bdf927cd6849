/*
 * Two grading-mode codes: 1 for automatic, 2 for manual.
 */
package com.bramevel.common.beans.jsonreceive;

public class CorrectType {

	/** 自动批改 */
	public static final int AUTO_CORRECT = 1;

	/** 手动批改 */
	public static final int MANUAL = 2;
}
