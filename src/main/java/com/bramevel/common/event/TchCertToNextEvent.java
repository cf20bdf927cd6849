/*
 * Mutable holder for four personal fields: an ID card string, a phone number, an int sex code and
 * a true name. They are set and read through plain accessors with no format checks.
 */
package com.bramevel.common.event;

public class TchCertToNextEvent {
    private String IdCard ;
    private String PhoneNumber ;
    /**
     * Stays 0 when never set, and the shown code gives no meaning to any particular value.
     */
    private int    UserSex ;
    private String UserTrueName ;

    public String getIdCard() {
        return IdCard;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public int getUserSex() {
        return UserSex;
    }

    public String getUserTrueName() {
        return UserTrueName;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setUserSex(int userSex) {
        UserSex = userSex;
    }

    public void setUserTrueName(String userTrueName) {
        UserTrueName = userTrueName;
    }
}
