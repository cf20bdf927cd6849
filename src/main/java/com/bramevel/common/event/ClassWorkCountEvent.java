package com.bramevel.common.event;

/**
 * 应用层事件：作业列表
 */
public class ClassWorkCountEvent {
}
