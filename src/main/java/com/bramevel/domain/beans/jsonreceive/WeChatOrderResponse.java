/*
 * Holds seven string values of an order response to be handed on to WeChat payment. Every value,
 * including TimeStamp, stays a string exactly as set, and nothing is checked, derived or signed
 * here.
 */
package com.bramevel.domain.beans.jsonreceive;

public class WeChatOrderResponse {

    /**
     * The fields are public, so code may read or write them directly. The setters and getters
     * below do no more than that.
     */
    public String PrePayId;
    public String TimeStamp;
    public String NonceStr;
    public String Package;
    public String PaySign;
    public String AppId;
    public String WeChatMchId;

    public void setPrePayId(String PrePayId) {
        this.PrePayId = PrePayId;
    }

    public void setTimeStamp(String TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public void setNonceStr(String NonceStr) {
        this.NonceStr = NonceStr;
    }

    public void setPackage(String Package) {
        this.Package = Package;
    }

    public void setPaySign(String PaySign) {
        this.PaySign = PaySign;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public void setWeChatMchId(String WeChatMchId) {
        this.WeChatMchId = WeChatMchId;
    }

    public String getPrePayId() {
        return PrePayId;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public String getNonceStr() {
        return NonceStr;
    }

    public String getPackage() {
        return Package;
    }

    public String getPaySign() {
        return PaySign;
    }

    public String getAppId() {
        return AppId;
    }

    public String getWeChatMchId() {
        return WeChatMchId;
    }
}
