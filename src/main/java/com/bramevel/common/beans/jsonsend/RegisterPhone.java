/*
 * Holds the values of a phone-number registration: a nickname, a password, a phone number, a
 * registration code and two integer type ids. Each getter returns its field and each setter stores
 * its argument unchanged with no checks, so null or empty strings pass straight through.
 */
package com.bramevel.common.beans.jsonsend;

/**
 * 手机注册
 * 
 */
public class RegisterPhone
{

    /**
     * Both int type ids start at 0 until set, and nothing here limits them to particular values.
     */
    private int CourseTypeId;
    private String NickName;
    private String PassWord;
    private String PhoneNumber;
    private String RegisterCode;
    private int UserTypeId;

    public int getCourseTypeId()
    {
        return CourseTypeId;
    }

    public String getNickName()
    {
        return NickName;
    }

    public String getPassWord()
    {
        return PassWord;
    }

    public String getPhoneNumber()
    {
        return PhoneNumber;
    }

    public String getRegisterCode()
    {
        return RegisterCode;
    }

    public int getUserTypeId()
    {
        return UserTypeId;
    }

    public void setCourseTypeId(int courseTypeId)
    {
        CourseTypeId = courseTypeId;
    }

    public void setNickName(String nickName)
    {
        NickName = nickName;
    }

    public void setPassWord(String passWord)
    {
        PassWord = passWord;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        PhoneNumber = phoneNumber;
    }

    public void setRegisterCode(String registerCode)
    {
        RegisterCode = registerCode;
    }

    public void setUserTypeId(int userTypeId)
    {
        UserTypeId = userTypeId;
    }

}
