/*
 * Names a session by id and type id, together with the id of the last message. All three are ints
 * that default to 0, and the setters store each value as given.
 */
package com.bramevel.domain.beans.jsonsend;

public class MessageReadedRequest extends BaseSend {
    private int LastMessageId;
    private int SessionId;
    private int SessionTypeId;

    public int getLastMessageId() {
        return LastMessageId;
    }

    public int getSessionId() {
        return SessionId;
    }

    public int getSessionTypeId() {
        return SessionTypeId;
    }

    public void setLastMessageId(int lastMessageId) {
        this.LastMessageId = lastMessageId;
    }

    public void setSessionId(int sessionId) {
        this.SessionId = sessionId;
    }

    public void setSessionTypeId(int sessionTypeId) {
        this.SessionTypeId = sessionTypeId;
    }
}
