/*
 * A user profile bean (user id, student exam id, face and name) that is both stored with ORMLite
 * and passed between components as a Parcelable. Only UserId, UserFace and UserName are database
 * columns, and UserId is the primary key. StudentExamId travels inside parcels but is never
 * stored, so it is 0 when a row is loaded from the database.
 */
package com.bramevel.common.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;

public class PersonInfo implements Parcelable {
    /**
     * id = true makes UserId the table key, so saving two objects with the same UserId targets the
     * same row.
     */
    @DatabaseField(id = true)
    private int UserId;
    private int StudentExamId;
    @DatabaseField
    private String UserFace;
    @DatabaseField
    private String UserName;

    /**
     * ORMLite needs this no-argument constructor to create objects when it reads rows.
     */
    public PersonInfo(){

    }
    /**
     * Must read in the order writeToParcel writes: two ints (UserId, then StudentExamId), then
     * face, then name.
     */
    public PersonInfo(Parcel source){
        UserId = source.readInt();
        StudentExamId = source.readInt();
        UserFace = source.readString();
        UserName = source.readString();
    }
    public int getStudentExamId() {
        return StudentExamId;
    }

    public String getUserFace() {
        return UserFace;
    }

    public int getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setStudentExamId(int studentExamId) {
        StudentExamId = studentExamId;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(UserId);
        dest.writeInt(StudentExamId);
        dest.writeString(UserFace);
        dest.writeString(UserName);
    }
    public static final Parcelable.Creator<PersonInfo> CREATOR = new Creator<PersonInfo>(){

        @Override
        public PersonInfo createFromParcel(Parcel source) {
            return new PersonInfo(source);
        }

        @Override
        public PersonInfo[] newArray(int size) {
            return new PersonInfo[size];
        }
    };
}
