package com.bramevel.common.event;

/**
 *  老师作业：关闭右侧的抽屉布局
 */
public class CloseDrawerEvent {
}
