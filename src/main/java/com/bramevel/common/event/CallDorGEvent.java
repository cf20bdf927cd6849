/*
 * Event whose public what field picks GRAND (0, the default) or DISCIPLINES (1).
 */
package com.bramevel.common.event;

/**
 * 选择科目事件
 */
public class CallDorGEvent {
    public static final int GRAND=0;
    public static final int DISCIPLINES=1;
    public int what=GRAND;
}
