/*
 * Event carrying one public boolean, fixed by its constructor but reassignable later.
 */
package com.bramevel.common.event;

/**
 * 通知可以翻到下一页
 */
public class CanMoveEvent {
    public boolean isCanMove;
    public CanMoveEvent(boolean isCanMove){
        this.isCanMove = isCanMove;
    }
}
