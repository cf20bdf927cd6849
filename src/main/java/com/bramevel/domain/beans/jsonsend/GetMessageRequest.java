/*
 * Carries one message id on top of BaseSend, an int that reads 0 until setMessageId runs.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * <p/>
 * 根据消息ID读消息
 */
public class GetMessageRequest extends BaseSend {
    private int MessageId;

    public int getMessageId() {
        return MessageId;
    }

    public void setMessageId(int messageId) {
        MessageId = messageId;
    }
}
