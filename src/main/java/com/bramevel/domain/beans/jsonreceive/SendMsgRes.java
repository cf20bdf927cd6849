/*
 * Extends ApiResult with a single int Value, which reads as 0 until set.
 */
package com.bramevel.domain.beans.jsonreceive;

public class SendMsgRes extends ApiResult{

	private int Value;

	public int getValue() {
		return Value;
	}

	public void setValue(int value) {
		Value = value;
	}
	
}
