/*
 * Carries one user info id String on top of BaseSend; it starts as an empty string rather than
 * null.
 */
package com.bramevel.domain.beans.jsonsend;

public class GetUserInfoModel extends BaseSend {


    private String UserInfoId = "";

    public String getUserInfoId() {
        return UserInfoId;
    }

    public void setUserInfoId(String UserInfoId) {
        this.UserInfoId = UserInfoId;
    }
}
