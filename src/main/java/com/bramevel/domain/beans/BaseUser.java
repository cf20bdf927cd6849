/*
 * Carries a user's UserID and UserIDENT strings through plain getters and setters; both are null
 * until set.
 */
package com.bramevel.domain.beans;

/**
 * The base entity of User.
 */
public class BaseUser {
    private String UserID;
    private String UserIDENT;

    public String getUserID() {
        return UserID;
    }

    public String getUserIDENT() {
        return UserIDENT;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserIDENT(String userIDENT) {
        UserIDENT = userIDENT;
    }
}
