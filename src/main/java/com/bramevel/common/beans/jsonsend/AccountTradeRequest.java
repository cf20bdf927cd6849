/*
 * Request body extending BaseSend that adds one string field, TradeNo, to what BaseSend carries.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class AccountTradeRequest extends BaseSend {
    private String TradeNo;

    public String getTradeNo() {
        return TradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.TradeNo = tradeNo;
    }
}
