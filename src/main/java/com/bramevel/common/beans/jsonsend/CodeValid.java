/*
 * Pairs a phone number string with a phone code string. Keeping both as strings preserves leading
 * zeros and formatting exactly as given.
 */
package com.bramevel.common.beans.jsonsend;

public class CodeValid
{
    private String PhoneNumber;
    private String PhoneCode;

    public String getPhoneCode()
    {
        return PhoneCode;
    }

    public String getPhoneNumber()
    {
        return PhoneNumber;
    }

    public void setPhoneCode(String PhoneCode)
    {
        this.PhoneCode = PhoneCode;
    }

    public void setPhoneNumber(String PhoneNumber)
    {
        this.PhoneNumber = PhoneNumber;
    }
}
