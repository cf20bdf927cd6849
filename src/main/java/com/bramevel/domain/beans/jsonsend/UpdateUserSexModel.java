/*
 * Request bean that carries only the user's sex code as an int, which is 0 until set.
 */
package com.bramevel.domain.beans.jsonsend;

public class UpdateUserSexModel extends BaseSend {
    private int UserSex;

    public int getUserSex() {
        return this.UserSex;
    }

    public void setUserSex(int userSex) {
        this.UserSex = userSex;
    }
}
