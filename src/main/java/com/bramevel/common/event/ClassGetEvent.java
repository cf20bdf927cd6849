package com.bramevel.common.event;

/**
 * 网络模拟获取班级
 */
public class ClassGetEvent {
}
