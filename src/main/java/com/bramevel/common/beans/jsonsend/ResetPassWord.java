/*
 * Carries a password reset keyed by phone: the phone number, a code and the new password. Setters
 * store values as given, so any field never set stays null.
 */
package com.bramevel.common.beans.jsonsend;

public class ResetPassWord
{

    private String NewPassWord;
    private String PhoneCode;
    private String PhoneNumber;

    public String getNewPassWord()
    {
        return NewPassWord;
    }

    public String getPhoneCode()
    {
        return PhoneCode;
    }

    public String getPhoneNumber()
    {
        return PhoneNumber;
    }

    public void setNewPassWord(String newPassWord)
    {
        NewPassWord = newPassWord;
    }

    public void setPhoneCode(String phoneCode)
    {
        PhoneCode = phoneCode;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        PhoneNumber = phoneNumber;
    }

}
