package com.bramevel.common.event;

/**
 * 关闭loading
 */
public class DismissLoadingEvent {
}
