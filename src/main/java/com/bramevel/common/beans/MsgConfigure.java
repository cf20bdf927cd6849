package com.bramevel.common.beans;

/**
 * Integer codes for chat messages. Groups reuse values (USER and TEXT_TYPE are both 1), so a value
 * only means something next to its field.
 */
public class MsgConfigure {
    //发送状态
    public static final int STATUS_SEND_SUCCESS = 0; //发送成功
    public static final int STATUS_SEND_ING = 1;     //正在发送
    public static final int STATUS_SEND_FAIL = -1;   //发送失败

    //聊天内容的类型（用户或者客服）
    public static final int USER = 1;
    public static final int ANONYMOUS = 2;
    public static final int CUSTOMER = 3;

    //数据类型 TEXT 文本 IMAGE 图片
    public static final int IMAGE_TYPE = 2;
    public static final int TEXT_TYPE = 1;

    //会话类型
    public static final int SESSION_TYPE_FEED = 0;  //单独聊天
    public static final int SESSION_TYPE_SYS = 1;   //系统消息
}
