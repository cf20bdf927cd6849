package com.bramevel.common.event;

/**
 * 自定义EventBus类触发事件
 */
public class AuthoEvent {

}
