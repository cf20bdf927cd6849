/*
 * Holds message text with a display kind, Dialog or Toast, and an int resource id. The
 * two-argument constructor leaves resId at its default of zero, and every field can be changed
 * later through its setter.
 */
package com.bramevel.common.event;

public class MsgShow {
    private MsgType msgType;
    private String msg;
    private int resId;

    public MsgShow(MsgType msgType, String msg) {
        this.msgType = msgType;
        this.msg = msg;
    }

    public MsgShow(MsgType msgType, String msg, int resId) {
        this.msgType = msgType;
        this.msg = msg;
        this.resId = resId;
    }

    public String getMsg() {
        return this.msg;
    }

    public MsgType getMsgType() {
        return this.msgType;
    }

    public int getResId() {
        return this.resId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    /**
     * The two display kinds a MsgShow can carry, so any switch over them has exactly these cases.
     */
    public enum MsgType {
        Dialog,
        Toast
    }
}
