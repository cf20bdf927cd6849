/*
 * A Parcelable bean describing a publisher's exercise book: publisher name, publish date, ISBN,
 * exercise type name, course id and QR code string. The Parcel constructor and writeToParcel are a
 * matched pair that must keep the same field order. CREATOR rebuilds instances from a parcel for
 * the framework.
 */
package com.bramevel.common.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PressInfo implements Parcelable {

    private String PublisherName;// 出版社名称
    /**
     * Kept as a raw string; no date parsing happens in this class.
     */
    private String PublishDateTime;// 出版时间
    private String Isbn;// 出版号码
    private String ExerciseTypeName;// 同步练习册
    private int CourseId;
    private String ExerciseBookQRCode;

    public int getCourseId() {
        return CourseId;
    }

    public String getExerciseBookQRCode() {
        return ExerciseBookQRCode;
    }

    public String getExerciseTypeName() {
        return ExerciseTypeName;
    }

    public String getIsbn() {
        return Isbn;
    }

    public String getPublishDateTime() {
        return PublishDateTime;
    }

    public String getPublisherName() {
        return PublisherName;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setExerciseBookQRCode(String exerciseBookQRCode) {
        ExerciseBookQRCode = exerciseBookQRCode;
    }

    public void setExerciseTypeName(String exerciseTypeName) {
        ExerciseTypeName = exerciseTypeName;
    }

    public void setIsbn(String isbn) {
        Isbn = isbn;
    }

    public void setPublishDateTime(String publishDateTime) {
        PublishDateTime = publishDateTime;
    }

    public void setPublisherName(String publisherName) {
        PublisherName = publisherName;
    }

    /**
     * Leaves every string null and CourseId 0 until the setters run.
     */
    public PressInfo() {
    }

    /**
     * Reads four strings, then the int CourseId, then the QR string. If this order drifts from
     * writeToParcel, readInt lands on string data and every later field is corrupted.
     */
    protected PressInfo(Parcel in) {
        PublisherName = in.readString();
        PublishDateTime = in.readString();
        Isbn = in.readString();
        ExerciseTypeName = in.readString();
        CourseId = in.readInt();
        ExerciseBookQRCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be added both here and in the Parcel constructor, at the same
        // position.
        dest.writeString(PublisherName);
        dest.writeString(PublishDateTime);
        dest.writeString(Isbn);
        dest.writeString(ExerciseTypeName);
        dest.writeInt(CourseId);
        dest.writeString(ExerciseBookQRCode);
    }

    /**
     * Public static CREATOR is required so the framework can rebuild PressInfo objects and arrays.
     */
    public static final Creator<PressInfo> CREATOR = new Creator<PressInfo>() {
        @Override
        public PressInfo createFromParcel(Parcel in) {
            return new PressInfo(in);
        }

        @Override
        public PressInfo[] newArray(int size) {
            return new PressInfo[size];
        }
    };


}
