/*
 * getUserIdFold and setUserIdFold read and write UserInfoId, which starts as an empty string
 * rather than null.
 */
package com.bramevel.domain.beans.jsonsend;

public class GetClassListModel extends BaseSend {
    private String UserInfoId = "";

    public String getUserIdFold() {
        return UserInfoId;
    }

    public void setUserIdFold(String userIdFold) {
        this.UserInfoId = userIdFold;
    }
}
