/*
 * Holds one message in a conversation and orders messages by their message id. The only
 * constructor stamps CreateDateTime with the current local time, so a new object has a time string
 * even before any setter runs.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.util.DateUtil;

import java.util.Date;

/**
 * 交互的消息
 */
public class InteractionMessageModel implements Comparable<InteractionMessageModel> {

    /**
     * Stays at -1 until setInteractionMessageId is called, so such objects sort before any message
     * with a non-negative id.
     */
    private long InteractionMessageId = -1;
    private long InteractionConversationId;
    private int  UserId;
    private String MessageContent;
    private int    MessageContentTypeId;
    private String CreateDateTime;
    private String UserFace;
    private int    sendStatue;
    private long AudioLength;
    private String WidthHeight;

    public InteractionMessageModel() {
        // Uses the 24-hour pattern yyyy-MM-dd HH:mm:ss. setCreateDateTime can later replace this
        // with any string, and nothing checks it.
        CreateDateTime = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    public long getAudioLength() {
        return AudioLength;
    }

    public String getWidthHeight() {
        return WidthHeight;
    }

    public void setWidthHeight(String widthHeight) {
        WidthHeight = widthHeight;
    }

    public void setAudioLength(long audioLength) {
        AudioLength = audioLength;
    }

    public void setUserFace(String userFace) {
        UserFace = userFace;
    }

    public String getUserFace() {
        return UserFace;
    }

    public void setInteractionMessageId(long ConversationId) {
        this.InteractionMessageId = ConversationId;
    }

    public void setInteractionConversationId(long InteractionConversationId) {
        this.InteractionConversationId = InteractionConversationId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public void setMessageContent(String MessageContent) {
        this.MessageContent = MessageContent;
    }

    public void setMessageContentTypeId(int MessageContentTypeId) {
        this.MessageContentTypeId = MessageContentTypeId;
    }

    public void setCreateDateTime(String CreateDateTime) {
        this.CreateDateTime = CreateDateTime;
    }

    public long getInteractionMessageId() {
        return InteractionMessageId;
    }

    public long getInteractionConversationId() {
        return InteractionConversationId;
    }

    public int getUserId() {
        return UserId;
    }

    public String getMessageContent() {
        return MessageContent;
    }

    public int getMessageContentTypeId() {
        return MessageContentTypeId;
    }

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    /**
     * Orders messages by InteractionMessageId in ascending order. Ids 5 and 9 give -1, ids 9 and 5
     * give 1, and equal ids give 0 whatever the content. A null argument returns 1, which places
     * this message after null. The <= branch is reached only with unequal ids, so it acts as <.
     */
    @Override
    public int compareTo(InteractionMessageModel another) {
        if(another==null){
            return 1;
        }
        if (this.getInteractionMessageId() == another.getInteractionMessageId()) {
            return 0;
        }
        return this.getInteractionMessageId() <= another.getInteractionMessageId() ? -1 : 1;
    }

    public int getSendStatue() {
        return sendStatue;
    }

    public void setSendStatue(int sendStatue) {
        this.sendStatue = sendStatue;
    }
}
