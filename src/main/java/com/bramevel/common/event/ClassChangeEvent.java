package com.bramevel.common.event;

/**
 * 网络模拟班级切换事件触发事件
 */
public class ClassChangeEvent {
}
