/*
 * Int codes for push receiver kinds: PERSON is 1, USER_TYPE 2 and ALL_USER 99. USER_TEA is 1,
 * while USER_STU and USER_PAR both equal 2.
 */
package com.bramevel.common.beans.jsonreceive;

/**
 * 推送消息中心接受消息类型
 */
public class RecvType {
    public static final int PERSON = 1;//单个人
    public static final int USER_TYPE = 2;//用户类型
    public static final int ALL_USER = 99;//所有用户
    public static final int USER_TEA = 1;//老师
    public static final int USER_STU = USER_TYPE;//学生
    public static final int USER_PAR = USER_TYPE;//家长

}
