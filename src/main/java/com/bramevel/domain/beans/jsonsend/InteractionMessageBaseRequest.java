/*
 * Carries a conversation id and a message id, both long, on top of BaseSend. The accessors only
 * read and write the fields, and both default to 0 when unset.
 */
package com.bramevel.domain.beans.jsonsend;

public class InteractionMessageBaseRequest extends BaseSend {
    private long InteractionConversationId;
    private long InteractionMessageId;

    public long getInteractionConversationId() {
        return InteractionConversationId;
    }

    public long getInteractionMessageId() {
        return InteractionMessageId;
    }

    public void setInteractionConversationId(long interactionConversationId) {
        this.InteractionConversationId = interactionConversationId;
    }

    public void setInteractionMessageId(long interactionMessageId) {
        this.InteractionMessageId = interactionMessageId;
    }
}
