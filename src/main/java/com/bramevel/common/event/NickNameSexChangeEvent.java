/*
 * Mutable holder for a nickname and an int sex code; no constructor sets them, so they stay null
 * and zero until the setters run.
 */
package com.bramevel.common.event;

public class NickNameSexChangeEvent {
    private String nickname;
    private int UserSex;

    public String getNickname() {
        return this.nickname;
    }

    public int getUserSex() {
        return this.UserSex;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserSex(int userSex) {
        this.UserSex = userSex;
    }
}
