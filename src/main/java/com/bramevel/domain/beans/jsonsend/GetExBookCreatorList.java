/*
 * Adds an exercise book status type id to what BasePageSend carries; the id defaults to 0 and the
 * setter stores any value.
 */
package com.bramevel.domain.beans.jsonsend;

public class GetExBookCreatorList extends BasePageSend {

    private int ExBookStatusTypeId;

    public int getExBookStatusTypeId() {
        return ExBookStatusTypeId;
    }

    public void setExBookStatusTypeId(int ExBookStatusTypeId) {
        this.ExBookStatusTypeId = ExBookStatusTypeId;
    }


}
