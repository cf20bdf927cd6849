package com.bramevel.common.event;

/**
 * 作业列表刷新事件 老师
 */
public class HomeWorkListRefreshEvent {
}
