/*
 * Holds the result of an exchange-code request: a status code, a number of VIP days, a VIP name
 * and an int flag named IsLifeLong. All of it is read and written through plain getters and
 * setters. It has no base class, is not Parcelable, and does not check or interpret any value.
 */
package com.bramevel.domain.beans.jsonreceive;

public class VipActivateModel {

    /**
     * The meaning of the status number is not defined here, and the setter accepts any int.
     */
    private int ExchangeCodeStatus;

    private int ExchangeVipDays;

    private String ExchangeVipName;

    /**
     * An int rather than a boolean. Note the capital L in IsLifeLong, while UserInfoModel uses
     * IsLifelong.
     */
    private int IsLifeLong;

    public int getExchangeCodeStatus() {
        return ExchangeCodeStatus;
    }

    public int getExchangeVipDays() {
        return ExchangeVipDays;
    }

    public String getExchangeVipName() {
        return ExchangeVipName;
    }

    public int getIsLifeLong() {
        return IsLifeLong;
    }

    public void setExchangeCodeStatus(int ExchangeCodeStatus) {
        this.ExchangeCodeStatus = ExchangeCodeStatus;
    }

    public void setExchangeVipDays(int ExchangeVipDays) {
        this.ExchangeVipDays = ExchangeVipDays;
    }

    public void setExchangeVipName(String ExchangeVipName) {
        this.ExchangeVipName = ExchangeVipName;
    }

    public void setIsLifeLong(int IsLifeLong) {
        this.IsLifeLong = IsLifeLong;
    }
}
