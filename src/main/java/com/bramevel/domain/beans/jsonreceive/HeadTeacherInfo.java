/*
 * Holds a user's face, int id and name. The fields are public and also have getters and setters,
 * so callers can read or write either way and both reach the same storage.
 */
package com.bramevel.domain.beans.jsonreceive;

public class HeadTeacherInfo {
    public String UserFace;
    public int UserId;
    public String UserName;

    public String getUserFace() {
        return UserFace;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserFace(String userFace) {
        UserFace = userFace;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
