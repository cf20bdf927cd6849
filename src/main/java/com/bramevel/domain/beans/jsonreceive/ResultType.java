/*
 * Integer result codes for server replies, kept as constants. The values are not contiguous and
 * each one is distinct, so they can serve as switch labels, for example FAILED -1, SUCCESS 1 and
 * ERROR 99.
 */
package com.bramevel.domain.beans.jsonreceive;

public class ResultType {
	/* 此类用于服务器端结果解析 */
	public static final int FAILED = -1;  // 失败
	public static final int SUCCESS = 1; // 成功
	public static final int NOT_CURRENT_CLASS = 3; // 非本班学生
	public static final int HOMEWORK_DISABLED = 105;//不允许做作业
	public static final int ERROR = 99;
	public static final int NEED_HIGHER_VIP_LEVEL = 5;
	public static final int VIP_OVERTIME = 6;
	public static final int CODE_VALID_FAILED = 100;//注册验证码错误
	public static final int USER_NAME_REGISTED = 101;//已注册
    public static final int USER_NAME_NOT_FOUND = 102;//未注册
    public static final int LOGIN_ERROR = 103;//错误的登录方式
	public static final int INCLUDE_SENSITIVE_WORDS = 98;//包含敏感字
}
