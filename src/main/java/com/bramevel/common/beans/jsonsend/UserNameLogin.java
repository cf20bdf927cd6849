/*
 * Mutable holder for a user-name login request: four string fields with plain getters and setters
 * that store and return values unchanged, with no validation, so any field left unset stays null.
 */
package com.bramevel.common.beans.jsonsend;

public class UserNameLogin {
    private String OpenId;
    private String OpenType;
    /**
     * Stored as given; nothing in this class hashes or masks it.
     */
    private String PassWord;
    private String UserName;

    public String getOpenId() {
        return this.OpenId;
    }

    public String getOpenType() {
        return this.OpenType;
    }

    public String getPassWord() {
        return this.PassWord;
    }

    public String getUserName() {
        return this.UserName;
    }

    public void setOpenId(String openId) {
        this.OpenId = openId;
    }

    public void setOpenType(String openType) {
        this.OpenType = openType;
    }

    public void setPassWord(String passWord) {
        this.PassWord = passWord;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }
}
