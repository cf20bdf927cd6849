/*
 * Holds the registration input (activation code, phone number and verification code) as strings
 * behind accessors, with no validation.
 */
package com.bramevel.common.beans;

public class RegistInfo {
    public void setActCode(String actCode){
        this.actCode = actCode;
    }

    public void setPhoneNum(String phoneNum){
        this.phoneNum = phoneNum;
    }

    public void setVerifyCode(String verifyCode){
        this.verifyCode = verifyCode;
    }

    private String actCode;

    private String phoneNum;

    private String verifyCode;

    public String getActCode(){
        return actCode;
    }
    public String getPhoneNum(){
        return phoneNum;
    }
    public String getVerifyCode(){
        return verifyCode;
    }
}
