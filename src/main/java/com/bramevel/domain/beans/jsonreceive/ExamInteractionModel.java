/*
 * Holds interaction messages together with separate audio, picture and text message counts, on top
 * of ApiResult.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ExamInteractionModel extends ApiResult {
    private List<InteractionMessageModel> InteractionMessages;
    /**
     * The three counts are stored as given, not computed from the list, so their sum need not
     * match its size. For example, counts of 2, 3 and 4 beside a list of 5 are kept unchanged.
     */
    private int MessageAudioCount;
    private int MessagePictureCount;
    private int MessageTextCount;

    public List<InteractionMessageModel> getInteractionMessages() {
        return InteractionMessages;
    }

    public int getMessageAudioCount() {
        return MessageAudioCount;
    }

    public int getMessagePictureCount() {
        return MessagePictureCount;
    }

    public int getMessageTextCount() {
        return MessageTextCount;
    }

    public void setInteractionMessages(List<InteractionMessageModel> InteractionMessages) {
        this.InteractionMessages = InteractionMessages;
    }

    public void setMessageAudioCount(int MessageAudioCount) {
        this.MessageAudioCount = MessageAudioCount;
    }

    public void setMessagePictureCount(int MessagePictureCount) {
        this.MessagePictureCount = MessagePictureCount;
    }

    public void setMessageTextCount(int MessageTextCount) {
        this.MessageTextCount = MessageTextCount;
    }
}
