/*
 * Request holder extending BaseSend with an exchange code string and an int IsForce value; both
 * are stored unchanged, IsForce defaulting to 0 and the code to null.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class VipActivateSend extends BaseSend {
    private String ExchangeCode;
    private int IsForce;

    public String getExchangeCode() {
        return ExchangeCode;
    }

    public int getIsForce() {
        return IsForce;
    }

    public void setExchangeCode(String exchangeCode) {
        ExchangeCode = exchangeCode;
    }

    public void setIsForce(int isForce) {
        IsForce = isForce;
    }
}
