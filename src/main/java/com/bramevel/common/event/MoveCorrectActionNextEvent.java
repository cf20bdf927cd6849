/*
 * Event carrying one public int naming the target question, set by its constructor.
 */
package com.bramevel.common.event;

/**
 * 批阅页面，通知移动到某道题目
 */
public class MoveCorrectActionNextEvent {
    //题
    public int question;
    public MoveCorrectActionNextEvent(int question) {
        this.question = question;
    }

}
