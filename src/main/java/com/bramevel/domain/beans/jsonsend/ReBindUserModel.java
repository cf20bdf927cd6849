/*
 * Carries the new contact value, an int code for its type, and a password. The accessors store and
 * return these fields exactly as passed, with no format checks. The strings are null and the code
 * is 0 until set.
 */
package com.bramevel.domain.beans.jsonsend;

public class ReBindUserModel extends BaseSend {
    /**
     * 新手机号or邮箱号
     */
    private String Info;
    /**
     * Info的信息类型
     */
    private int InfoType;
    /**
     * 要更改用户手机号or邮箱的密码
     */
    private String Password;

    public String getInfo() {
        return Info;
    }

    public int getInfoType() {
        return InfoType;
    }

    public String getPassword() {
        return Password;
    }

    public void setInfo(String info) {
        this.Info = info;
    }

    public void setInfoType(int infoType) {
        this.InfoType = infoType;
    }

    public void setPassword(String password) {
        this.Password = password;
    }

}
