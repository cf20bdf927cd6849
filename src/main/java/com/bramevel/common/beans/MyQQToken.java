/*
 * Holds the fields of a QQ login token: access and pay tokens, platform values, expiry, openid and
 * message as strings, plus an int ret code. Every string field starts as an empty string rather
 * than null. isSessionValid depends only on openid, so setOpenid must not be given null, because
 * that check calls equals on it.
 */
package com.bramevel.common.beans;

public class MyQQToken {
    private String access_token;
    private int ret = 0;
    private String pay_token = "";
    private String pf = "";
    private String expires_in = "";
    private String openid = "";
    private String pf_key = "";
    private String msg = "";

    public MyQQToken() {
        this.access_token = "";
    }

    public String getAccessToken() {
        return this.access_token;
    }

    public String getExpiresIn() {
        return this.expires_in;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getOpenid() {
        return this.openid;
    }

    public String getPayToken() {
        return this.pay_token;
    }

    public String getPf() {
        return this.pf;
    }

    public String getPfKey() {
        return this.pf_key;
    }

    public int getRet() {
        return this.ret;
    }

    /**
     * The session counts as valid as soon as openid is non-empty; the access token and expiry are
     * not checked, and an empty or expired token still passes.
     */
    public boolean isSessionValid() {
        return !this.openid.equals("");
    }

    public void setAccessToken(String accessToken) {
        this.access_token = accessToken;
    }

    public void setExpiresIn(String expiresIn) {
        this.expires_in = expiresIn;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPayToken(String payToken) {
        this.pay_token = payToken;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public void setPfKey(String pfKey) {
        this.pf_key = pfKey;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
