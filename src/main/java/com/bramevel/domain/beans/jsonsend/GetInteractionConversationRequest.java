/*
 * Carries a conversation id, a last record id and a page size on top of BaseSend, each stored
 * unchecked by its setter.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * <p/>
 * 回复（获取互动对话输入）
 */
public class GetInteractionConversationRequest extends BaseSend {
    /**
     * Both ids are longs, unlike the int PageSize.
     */
    private long InteractionConversationId;
    private long LastRecordId;

    /**
     * PageSize is public, so it can be set directly or through setPageSize; both routes write the
     * same field.
     */
    public int PageSize;

    public long getInteractionConversationId() {
        return InteractionConversationId;
    }

    public long getLastRecordId() {
        return LastRecordId;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setInteractionConversationId(long InteractionConversationId) {
        this.InteractionConversationId = InteractionConversationId;
    }

    public void setLastRecordId(long LastRecordId) {
        this.LastRecordId = LastRecordId;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }
}
