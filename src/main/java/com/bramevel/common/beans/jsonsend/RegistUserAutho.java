/*
 * Bean holding a register code, a third-platform id, a nickname, a user name type and a user type,
 * without extending BaseSend.
 */
package com.bramevel.common.beans.jsonsend;

public class RegistUserAutho {
    private String RegisterCode;
    private String ThirdPlatFormId;
    private String NickName;
    private int UserNameType;// 用户名类型
    /**
     * RegistUser holds its user type in a field named UserTypeId, while here the field is
     * UserType, though both classes expose getUserType and setUserType.
     */
    private int UserType;

    /**
     * getCode and setCode read and write RegisterCode.
     */
    public String getCode() {
        return RegisterCode;
    }

    public String getNickName() {
        return NickName;
    }

    public String getThirdPlatFormId() {
        return ThirdPlatFormId;
    }

    public int getUserNameType() {
        return UserNameType;
    }

    public int getUserType() {
        return UserType;
    }

    public void setCode(String code) {
        this.RegisterCode = code;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setThirdPlatFormId(String ThirdPlatFormId) {
        this.ThirdPlatFormId = ThirdPlatFormId;
    }

    public void setUserNameType(int UserNameType) {
        this.UserNameType = UserNameType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }
}
