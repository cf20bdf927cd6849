/*
 * Carries a last id and a size on top of BaseSend; both fields are public, so direct writes and
 * the setters change the same values.
 */
package com.bramevel.domain.beans.jsonsend;

public class GetMessageListModel extends BaseSend {

    public int LastId;
    public int Size;

    public int getLastId() {
        return LastId;
    }

    public int getSize() {
        return Size;
    }

    public void setLastId(int lastId) {
        LastId = lastId;
    }

    public void setSize(int size) {
        Size = size;
    }
}
