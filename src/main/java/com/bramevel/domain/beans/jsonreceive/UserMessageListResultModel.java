/*
 * Carries a list of MessageData, an unread count and a new-message flag on top of ApiResult. The
 * fields are public, and the getters and setters only read and write them directly. HasNew starts
 * as false and List starts as null until they are set.
 */
package com.bramevel.domain.beans.jsonreceive;

public class UserMessageListResultModel extends ApiResult {

    public boolean HasNew = false;
    public java.util.ArrayList<MessageData> List;
    public int UnreadCount;

    public boolean isHasNew() {
        return HasNew;
    }

    public java.util.ArrayList<MessageData> getList() {
        return List;
    }

    public int getUnreadCount() {
        return UnreadCount;
    }

    public void setHasNew(boolean hasNew) {
        HasNew = hasNew;
    }

    public void setList(java.util.ArrayList<MessageData> List) {
        this.List = List;
    }

    public void setUnreadCount(int UnreadCount) {
        this.UnreadCount = UnreadCount;
    }
}
