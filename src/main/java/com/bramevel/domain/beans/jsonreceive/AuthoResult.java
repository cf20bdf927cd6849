/*
 * Extends ApiResult with an authorization result: an AuthString, the user's id and UserInfoModel,
 * a user type, and VIP details (level, level name, remaining days, and IsLifelong held as an int).
 */
package com.bramevel.domain.beans.jsonreceive;

public class AuthoResult extends ApiResult {

    private UserInfoModel UserInfoModel;
    private String AuthString;
    private int IsLifelong;
    private String VipLevelName;
    /**
     * VipRemainingDays and UserType start at -1, while the other ints start at 0. An unset value
     * in these two fields therefore reads as -1, distinct from a genuine 0.
     */
    private int VipRemainingDays = -1;
    private int UserType = -1;
    private int VipLevel;
    private int UserId;

    public AuthoResult() {

    }


    public String getAuthString() {
        return AuthString;
    }

    public int getIsLifelong() {
        return IsLifelong;
    }

    public int getUserId() {
        return UserId;
    }

    public UserInfoModel getUserInfoModel() {
        return UserInfoModel;
    }

    public int getUserType() {
        return UserType;
    }


    public int getVipLevel() {
        return VipLevel;
    }

    public String getVipLevelName() {
        return VipLevelName;
    }

    public int getVipRemainingDays() {
        return VipRemainingDays;
    }

    public void setAuthString(String authString) {
        AuthString = authString;
    }

    public void setIsLifelong(int isLifelong) {
        IsLifelong = isLifelong;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setUserInfoModel(UserInfoModel userInfoModel) {
        UserInfoModel = userInfoModel;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public void setVipLevel(int vipLevel) {
        VipLevel = vipLevel;
    }

    public void setVipLevelName(String vipLevelName) {
        VipLevelName = vipLevelName;
    }

    public void setVipRemainingDays(int vipRemainingDays) {
        VipRemainingDays = vipRemainingDays;
    }
}
