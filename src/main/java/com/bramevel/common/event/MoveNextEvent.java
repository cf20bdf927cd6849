package com.bramevel.common.event;

/**
 * 通知翻到下一页,题目列表那边用到
 */
public class MoveNextEvent {
}
