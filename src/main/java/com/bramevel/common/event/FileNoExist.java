/*
 * Event whose err field holds FILE_NO_EXIT (0, the default) or FILE_FORMAT_ERR (1).
 */
package com.bramevel.common.event;

/**
 * 用于通知 八种类型的调用图片异常处理
 */
public class FileNoExist {
    public static final int FILE_NO_EXIT = 0;
    public static final int FILE_FORMAT_ERR = 1;

    public int err;
}
