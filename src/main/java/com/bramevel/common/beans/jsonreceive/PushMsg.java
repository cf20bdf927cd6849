/*
 * Mutable holder for one pushed message: the message id and type id, a receiver type and receiver
 * id list, a scene id, a raw Content string and a separate PushContent object. The class never
 * fills pushContent from Content or the reverse, so whoever builds a PushMsg must set each one it
 * needs.
 */
package com.bramevel.common.beans.jsonreceive;

import java.util.List;

/**
 * 推送消息中心bean
 */
public class PushMsg {

    private int MsgId;
    private int MsgTypeId;
    private String Content;
    /**
     * Null until set; getRecvIds returns the stored list object itself.
     */
    private List<Integer> RecvIds;
    private int RecvTypeId;
    private PushContent pushContent;
    private int SceneId;

    public String getContent() {
        return Content;
    }

    public int getMsgId() {
        return MsgId;
    }

    public int getMsgTypeId() {
        return MsgTypeId;
    }

    public PushContent getPushContent() {
        return pushContent;
    }

    public List<Integer> getRecvIds() {
        return RecvIds;
    }

    public int getRecvTypeId() {
        return RecvTypeId;
    }

    public int getSceneId() {
        return SceneId;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setMsgId(int msgId) {
        MsgId = msgId;
    }

    public void setMsgTypeId(int msgTypeId) {
        MsgTypeId = msgTypeId;
    }

    public void setPushContent(PushContent pushContent) {
        this.pushContent = pushContent;
    }

    public void setRecvIds(List<Integer> recvIds) {
        RecvIds = recvIds;
    }

    public void setRecvTypeId(int recvTypeId) {
        RecvTypeId = recvTypeId;
    }

    public void setSceneId(int sceneId) {
        SceneId = sceneId;
    }
}
