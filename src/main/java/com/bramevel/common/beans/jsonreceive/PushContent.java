/*
 * Plain mutable holder for a related message id, a message text and an integer resource code, with
 * no logic; setters store values unchanged.
 */
package com.bramevel.common.beans.jsonreceive;

public class PushContent {
    private int RelationMsgId;
    private String Msg;
    private int Resource;

    public String getMsg() {
        return Msg;
    }

    public int getRelationMsgId() {
        return RelationMsgId;
    }

    public int getResource() {
        return Resource;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setRelationMsgId(int relationMsgId) {
        RelationMsgId = relationMsgId;
    }

    public void setResource(int resource) {
        Resource = resource;
    }
}
