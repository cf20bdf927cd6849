package com.bramevel.common.event;

/**
 * 切题拍，取消选中题目
 */
public class MovePreEvent {
}
