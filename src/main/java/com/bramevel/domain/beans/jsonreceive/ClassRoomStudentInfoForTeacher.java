/*
 * Holds one student's details (user id, true name, sex code, face string, homework and exam submit
 * counts, merit name, score change indicator and sort letter) and can be written to an Android
 * Parcel. Instances are filled through setters or rebuilt from a Parcel through CREATOR. The
 * Parcel constructor and writeToParcel handle all nine fields in the same order, which is not the
 * order in which the fields are declared.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassRoomStudentInfoForTeacher implements Parcelable {


    /**
     * Android finds this static field by name when unparceling; createFromParcel passes the work
     * to the protected Parcel constructor.
     */
    public static final Creator<ClassRoomStudentInfoForTeacher> CREATOR = new Creator<ClassRoomStudentInfoForTeacher>() {

        @Override
        public ClassRoomStudentInfoForTeacher createFromParcel(Parcel source) {
            return new ClassRoomStudentInfoForTeacher(source);
        }

        @Override
        public ClassRoomStudentInfoForTeacher[] newArray(int size) {
            return new ClassRoomStudentInfoForTeacher[size];
        }

    };

    private int ExamSubmitCount;
    private int HomeWorkSubmitCount;
    private String MeritName;
    /**
     * Sex and ScoreChangeIndicator are plain ints; nothing in this class limits them to a
     * particular set of values.
     */
    private int ScoreChangeIndicator;
    private int Sex;
    private String UserFace;
    private int UserId;
    private String UserTrueName;
    /**
     * sortLetter is the only field written in lower camel case. It is still written and read along
     * with the others, so its value survives parceling.
     */
    private String sortLetter;

    public ClassRoomStudentInfoForTeacher() {
    }

    /**
     * Reads in this order: UserId, UserTrueName, Sex, UserFace, HomeWorkSubmitCount,
     * ExamSubmitCount, MeritName, ScoreChangeIndicator, sortLetter. The Parcel holds no field
     * names, so swapping two reads of the same type, such as the two submit counts, would quietly
     * swap their values instead of failing.
     */
    protected ClassRoomStudentInfoForTeacher(Parcel in) {
        this.UserId = in.readInt();
        this.UserTrueName = in.readString();
        this.Sex = in.readInt();
        this.UserFace = in.readString();
        this.HomeWorkSubmitCount = in.readInt();
        this.ExamSubmitCount = in.readInt();
        this.MeritName = in.readString();
        this.ScoreChangeIndicator = in.readInt();
        this.sortLetter = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getExamSubmitCount() {
        return ExamSubmitCount;
    }

    public int getHomeWorkSubmitCount() {
        return HomeWorkSubmitCount;
    }

    public String getMeritName() {
        return MeritName;
    }

    public int getScoreChangeIndicator() {
        return ScoreChangeIndicator;
    }

    public int getSex() {
        return Sex;
    }

    public String getSortLetter() {
        return sortLetter;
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

    public void setExamSubmitCount(int ExamSubmitCount) {
        this.ExamSubmitCount = ExamSubmitCount;
    }

    public void setHomeWorkSubmitCount(int HomeWorkSubmitCount) {
        this.HomeWorkSubmitCount = HomeWorkSubmitCount;
    }

    public void setMeritName(String MeritName) {
        this.MeritName = MeritName;
    }

    public void setScoreChangeIndicator(int ScoreChangeIndicator) {
        this.ScoreChangeIndicator = ScoreChangeIndicator;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public void setUserFace(String UserFace) {
        this.UserFace = UserFace;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public void setUserTrueName(String UserTrueName) {
        this.UserTrueName = UserTrueName;
    }

    /**
     * Must stay in step with the Parcel constructor. A new field needs a write here and a read at
     * the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.UserId);
        dest.writeString(this.UserTrueName);
        dest.writeInt(this.Sex);
        dest.writeString(this.UserFace);
        dest.writeInt(this.HomeWorkSubmitCount);
        dest.writeInt(this.ExamSubmitCount);
        dest.writeString(this.MeritName);
        dest.writeInt(this.ScoreChangeIndicator);
        dest.writeString(this.sortLetter);
    }
}
