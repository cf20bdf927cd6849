package com.bramevel.common.beans;

import com.j256.ormlite.field.DatabaseField;

/**
 * A login saved on this device for the account drop-down. userName is the primary key, and two
 * accounts are equal when their user names are, so saving a login again replaces the old row.
 */
public class Account {
    @DatabaseField(id = true)
    private String userName;
    @DatabaseField
    private String password;
    @DatabaseField
    private String nickName;

    public Account() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Account && userName != null && userName.equals(((Account) o).userName);
    }

    @Override
    public int hashCode() {
        return userName == null ? 0 : userName.hashCode();
    }
}
