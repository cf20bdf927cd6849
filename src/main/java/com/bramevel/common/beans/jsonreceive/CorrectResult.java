/*
 * Outcome codes 1 to 5: right, wrong, half right, not done, not submitted.
 */
package com.bramevel.common.beans.jsonreceive;

public class CorrectResult {

	public static final int RIGHT = 1;

	public static final int WRONG = 2;

	public static final int HALF_RIGHT = 3;

	public static final int UN_DO = 4;

	public static final int UN_SUBMIT = 5;
}
