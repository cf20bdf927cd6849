/*
 * Event whose what field is GRAND by default, or DISCIPLINES, or ERROR for a failed call.
 */
package com.bramevel.common.event;

/**
 * 延时调用返回结果
 */
public class CallResultEvent {
    public static final int GRAND = 0;
    public static final int DISCIPLINES = 1;
    public static final int ERROR = 2; //调用错误
    public int what = GRAND;
}
