/*
 * Carries an index, a page size, a session id and a session type id on top of BaseSend. Each is a
 * plain int with a setter that checks nothing.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * <p/>
 * 根据会话ID读消息列表
 */
public class GetMessagesRequest extends BaseSend {

    /**
     * Index and PageSize are stored as given; nothing links them or rejects 0 or negative values.
     */
    private int Index;
    private int PageSize;
    private int SessionId;
    private int SessionTypeId;

    public int getIndex() {
        return Index;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getSessionId() {
        return SessionId;
    }

    public int getSessionTypeId() {
        return SessionTypeId;
    }

    public void setIndex(int index) {
        Index = index;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setSessionId(int sessionId) {
        SessionId = sessionId;
    }

    public void setSessionTypeId(int sessionTypeId) {
        SessionTypeId = sessionTypeId;
    }
}
