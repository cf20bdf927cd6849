/*
 * Holds one student's progress: user id, name, face string and a sex code, plus how many questions
 * are done out of a total. It only stores what its setters receive and computes nothing from those
 * values.
 */
package com.bramevel.domain.beans.jsonreceive;

public class StudentProgressModel {
    /**
     * DoneQuestionCount and TotalQuestionCount are stored separately. Any ratio, such as 3 of 10
     * done, must be computed by the caller, who needs to guard against a total of 0 before
     * dividing.
     */
    private int DoneQuestionCount;

    private int Sex;

    private int TotalQuestionCount;

    private String UserFace;

    private int UserId;

    private String UserTrueName;

    public int getDoneQuestionCount() {
        return DoneQuestionCount;
    }

    public int getSex() {
        return Sex;
    }

    public int getTotalQuestionCount() {
        return TotalQuestionCount;
    }

    public String getUserFace() {
        return UserFace;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserTrueName() {
        return UserTrueName;
    }

    public void setDoneQuestionCount(int doneQuestionCount) {
        DoneQuestionCount = doneQuestionCount;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setTotalQuestionCount(int totalQuestionCount) {
        TotalQuestionCount = totalQuestionCount;
    }

    public void setUserFace(String userFace) {
        UserFace = userFace;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setUserTrueName(String userTrueName) {
        UserTrueName = userTrueName;
    }
}
