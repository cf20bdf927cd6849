/*
 * Bean holding sign-up data: phone number, register code, nickname, phone code, password, true
 * name and user type id. Several accessor names differ from the fields they touch.
 */
package com.bramevel.common.beans.jsonsend;

public class RegistUser {
    private String PhoneNumber;
    private String RegisterCode;
    private String NickName;
    private String PhoneCode;//验证码
    private String PassWord;
    private String TrueName;
    private int UserTypeId;

    /**
     * getActCode and setActCode read and write RegisterCode; no accessor is named after
     * RegisterCode itself.
     */
    public String getActCode() {
        return RegisterCode;
    }

    public String getNickName() {
        return NickName;
    }

    public String getPassWord() {
        return PassWord;
    }

    public String getPhoneCode() {
        return PhoneCode;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getTrueName() {
        return TrueName;
    }

    /**
     * getUserType and setUserType read and write the UserTypeId field.
     */
    public int getUserType() {
        return UserTypeId;
    }

    public void setActCode(String ActCode) {
        this.RegisterCode = ActCode;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setPassWord(String Passwrd) {
        this.PassWord = Passwrd;
    }

    public void setPhoneCode(String PhoneCode) {
        this.PhoneCode = PhoneCode;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public void setUserType(int UserType) {
        this.UserTypeId = UserType;
    }
}
