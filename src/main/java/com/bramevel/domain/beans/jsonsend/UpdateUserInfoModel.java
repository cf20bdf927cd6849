/*
 * Holds the profile fields a user can change, as a request bean built on BaseSend. Each field has
 * one getter and one setter that copy the value in or out with no check, conversion or default.
 * Ints left unset stay 0 and Strings stay null, so a caller building an update must set every
 * field it does not want sent as 0 or null. If the object is turned into JSON by field name, as
 * Gson does, renaming a field also renames its key.
 */
package com.bramevel.domain.beans.jsonsend;

public class UpdateUserInfoModel extends BaseSend {
    /**
     * Kept as plain text; no date format is checked here.
     */
    private String Birthday;
    private int CourseTypeId;
    private String Email;
    private int GradeId;
    private String HomeAddress;
    private int LocationId;
    private String Motto;
    private String NickName;
    private String QQ;
    private int SchoolId;
    /**
     * A plain int code; UpdateUserSexModel carries the same value on its own.
     */
    private int UserSex;
    private String UserTrueName;

    public String getBirthday() {
        return this.Birthday;
    }

    public int getCourseTypeId() {
        return this.CourseTypeId;
    }

    public String getEmail() {
        return this.Email;
    }

    public int getGradeId() {
        return this.GradeId;
    }

    public String getHomeAddress() {
        return this.HomeAddress;
    }

    public int getLocationId() {
        return this.LocationId;
    }

    public String getMotto() {
        return this.Motto;
    }

    public String getNickName() {
        return this.NickName;
    }

    public String getQQ() {
        return this.QQ;
    }

    public int getSchoolId() {
        return this.SchoolId;
    }

    public int getUserSex() {
        return this.UserSex;
    }

    public String getUserTrueName() {
        return this.UserTrueName;
    }

    public void setBirthday(String birthday) {
        this.Birthday = birthday;
    }

    public void setCourseTypeId(int courseTypeId) {
        this.CourseTypeId = courseTypeId;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public void setGradeId(int gradeId) {
        this.GradeId = gradeId;
    }

    public void setHomeAddress(String homeAddress) {
        this.HomeAddress = homeAddress;
    }

    public void setLocationId(int locationId) {
        this.LocationId = locationId;
    }

    public void setMotto(String motto) {
        this.Motto = motto;
    }

    public void setNickName(String nickName) {
        this.NickName = nickName;
    }

    public void setQQ(String qq) {
        this.QQ = qq;
    }

    public void setSchoolId(int schoolId) {
        this.SchoolId = schoolId;
    }

    public void setUserSex(int userSex) {
        this.UserSex = userSex;
    }

    public void setUserTrueName(String userTrueName) {
        this.UserTrueName = userTrueName;
    }
}
