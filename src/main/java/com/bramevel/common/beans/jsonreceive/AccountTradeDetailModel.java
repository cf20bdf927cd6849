/*
 * Carries a transaction's detail title and its counterparty. TradeUser may be null, so callers
 * must check it before reading the other party's data.
 */
package com.bramevel.common.beans.jsonreceive;

/**
 * 账户交易详情
 *
 */
public class AccountTradeDetailModel {
    /**
     * 交易详情
     */
    private String TradeTitle;
    /**
     * 交易对方(可为空)
     */
    private TradeTragetUserModel TradeUser;

    public String getTradeTitle() {
        return TradeTitle;
    }

    public TradeTragetUserModel getTradeUser() {
        return TradeUser;
    }

    public void setTradeTitle(String tradeTitle) {
        TradeTitle = tradeTitle;
    }

    public void setTradeUser(TradeTragetUserModel tradeUser) {
        TradeUser = tradeUser;
    }
}
