/*
 * Result that returns a conversation id and a message id. Both are longs, so ids beyond the int
 * range still fit.
 */
package com.bramevel.domain.beans.jsonreceive;

public class SaveInteractionMessageResultModel extends ApiResult{
	private long InteractionConversationId;
	private long InteractionMessageId;

    public long getInteractionConversationId() {
        return InteractionConversationId;
    }

    public long getInteractionMessageId() {
        return InteractionMessageId;
    }

    public void setInteractionConversationId(long interactionConversationId) {
        InteractionConversationId = interactionConversationId;
    }

    public void setInteractionMessageId(long interactionMessageId) {
        InteractionMessageId = interactionMessageId;
    }
}
