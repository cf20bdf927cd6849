/*
 * Request body extending BaseSend that adds one int field, TheOtherId, to what BaseSend carries.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class AcceptAddRequest extends BaseSend {
    private int TheOtherId;

    public int getTheOtherId() {
        return TheOtherId;
    }

    public void setTheOtherId(int theOtherId) {
        this.TheOtherId = theOtherId;
    }
}
