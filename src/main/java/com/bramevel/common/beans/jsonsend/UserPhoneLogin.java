/*
 * Mutable holder for a phone login request pairing a phone number with its code; setters store
 * values unchanged and unset fields stay null.
 */
package com.bramevel.common.beans.jsonsend;

public class UserPhoneLogin {
    private String PhoneCode;
    private String PhoneNumber;

    public String getPhoneCode() {
        return this.PhoneCode;
    }

    public String getPhoneNumber() {
        return this.PhoneNumber;
    }

    public void setPhoneCode(String phoneCode) {
        this.PhoneCode = phoneCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }
}
