/*
 * Carries the integer outcome of a bookshelf check. Value is compared against the four status
 * codes, from 1 for success to 4 for a unit without questions.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.domain.beans.jsonreceive.ApiResult;

public class CheckExBookShelveModel extends ApiResult {
	/**
	 * 校验成功
	 */
	public static final int SUCCESS = 1;
	/**
	 * 没有认证
	 */
	public static final int UNCERTIFIED = 2;
	/**
	 * 没有单元
	 */
	public static final int NOHAVEUNIT = 3;
	/**
	 * 没有试题
	 */
	public static final int NOQUESTIONINUNIT = 4;
	private int Value;

	public int getValue() {
		return Value;
	}

	public void setValue(int value) {
		Value = value;
	}
}
