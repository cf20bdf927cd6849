/*
 * A Parcelable holder for one lecture video: its id, URL, title, duration, cover URL and length,
 * with plain getters and setters. It lets instances pass between Android components through a
 * Parcel. writeToParcel and the Parcel constructor must touch the fields in the same order.
 * CREATOR connects that constructor to the framework.
 */
package com.bramevel.common.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class MicroVideo  implements Parcelable{
    private int LectureId;
    private String LectureUrl;
    private String Title;
    private int Duration;
    private String CoverUrl;
    private double LectureLength;

    public MicroVideo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int id, URL, int duration, cover URL,
     * double length, then title. Title is read last even though it is declared third. Changing the
     * order on only one side shifts every later read onto the wrong field.
     */
    protected MicroVideo(Parcel in) {
        LectureId = in.readInt();
        LectureUrl = in.readString();
        Duration = in.readInt();
        CoverUrl = in.readString();
        LectureLength = in.readDouble();
        Title = in.readString();
    }

    /**
     * Duration, CoverUrl and LectureLength keep their defaults here (0, null and 0.0) until their
     * setters are called.
     */
    public MicroVideo(int lectureId, String lectureUrl, String title) {
        this.LectureId = lectureId;
        this.LectureUrl = lectureUrl;
        this.Title = title;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public int getDuration() {
        return Duration;
    }

    public int getLectureId() {
        return LectureId;
    }

    public double getLectureLength() {
        return LectureLength;
    }

    public String getLectureUrl() {
        return LectureUrl;
    }

    public String getTitle(){
        return Title;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public void setLectureId(int lectureId) {
        LectureId = lectureId;
    }

    public void setLectureLength(double lectureLength) {
        LectureLength = lectureLength;
    }

    public void setLectureUrl(String lectureUrl) {
        LectureUrl = lectureUrl;
    }

    public void setTitle(String title){
        Title = title;
    }

    @Override
    public String toString() {
        // Title is not part of this string, so two videos that differ only by title print the
        // same.
        return "MicroVideo{" +
                "LectureId=" + LectureId +
                ", LectureUrl='" + LectureUrl + '\'' +
                ", Duration=" + Duration +
                ", CoverUrl='" + CoverUrl + '\'' +
                ", LectureLength=" + LectureLength +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(LectureId);
        dest.writeString(LectureUrl);
        dest.writeInt(Duration);
        dest.writeString(CoverUrl);
        dest.writeDouble(LectureLength);
        dest.writeString(Title);
    }

    /**
     * Parcelable requires a public static field named CREATOR, which the framework looks up to
     * rebuild MicroVideo objects and arrays.
     */
    public static final Creator<MicroVideo> CREATOR = new Creator<MicroVideo>() {
        @Override
        public MicroVideo createFromParcel(Parcel in) {
            return new MicroVideo(in);
        }

        @Override
        public MicroVideo[] newArray(int size) {
            return new MicroVideo[size];
        }
    };
}
