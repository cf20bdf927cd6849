/*
 * Holds the three user tag kinds as plain int constants, 1 to 3, rather than as a Java enum.
 */
package com.bramevel.common.beans;

public class UserTagTypeEnum {
	/**
	 * 通用标签
	 */
	public static final int COMMON_TAG = 1;

	/**
	 * 系统分析标签
	 */
	public static final int SYSTEM_TAG = 2;

	/**
	 * 用户自制标签
	 */
	public static final int CUSTOM_TAG = 3;
}
