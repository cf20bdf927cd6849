/*
 * Holds a third-party platform id string, an int user id and an int user-name type code. The
 * fields are package-private, so classes in this package can set them without the setters.
 */
package com.bramevel.common.beans.jsonsend;

public class BindThirdUser {
    String ThirdPlatFormId;
    int UserId;
    int UserNameTypeEnum;

    public String getThirdPlatFormId() {
        return ThirdPlatFormId;
    }

    public int getUserId() {
        return UserId;
    }

    public int getUserNameTypeEnum() {
        return UserNameTypeEnum;
    }

    public void setThirdPlatFormId(String thirdPlatFormId) {
        this.ThirdPlatFormId = thirdPlatFormId;
    }

    public void setUserId(int userId) {
        this.UserId = userId;
    }

    public void setUserNameTypeEnum(int userNameTypeEnum) {
        this.UserNameTypeEnum = userNameTypeEnum;
    }
}
