/*
 * Extends the lecture details with a video address and an integer type for that address, and makes
 * the whole set Parcelable. The Parcel constructor and writeToParcel must agree on order: id,
 * video URL, URL type, name, cover, duration, lecturer. CREATOR delegates to that constructor.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class LectureInfo implements Parcelable {
    private int LectureId;
    private String LectureVideoUrl;
    private int LectureVideoUrlType;
    private String LectureName;
    private String CoverUrl;
    private long Duration;
    private String Lecturer;

    public LectureInfo() {
    }


    /**
     * The parameters come as (type, name, url), which differs from the field order, so callers
     * must pass the integer first; Id and Duration stay 0, and CoverUrl and Lecturer stay null.
     */
    public LectureInfo(int LectureVideoUrlType, String LectureName, String LectureVideoUrl) {
        this.LectureVideoUrl = LectureVideoUrl;
        this.LectureVideoUrlType = LectureVideoUrlType;
        this.LectureName = LectureName;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public long getDuration() {
        return Duration;
    }

    public int getLectureId() {
        return LectureId;
    }

    public String getLectureName() {
        return LectureName;
    }

    public String getLectureVideoUrl() {
        return LectureVideoUrl;
    }

    public int getLectureVideoUrlType() {
        return LectureVideoUrlType;
    }

    public String getLecturer() {
        return Lecturer;
    }

    public void setCoverUrl(String CoverUrl) {
        this.CoverUrl = CoverUrl;
    }

    public void setDuration(long Duration) {
        this.Duration = Duration;
    }

    public void setLectureId(int LectureId) {
        this.LectureId = LectureId;
    }

    public void setLectureName(String LectureName) {
        this.LectureName = LectureName;
    }

    public void setLectureVideoUrl(String LectureVideoUrl) {
        this.LectureVideoUrl = LectureVideoUrl;
    }

    public void setLectureVideoUrlType(int LectureVideoUrlType) {
        this.LectureVideoUrlType = LectureVideoUrlType;
    }

    public void setLecturer(String Lecturer) {
        this.Lecturer = Lecturer;
    }

    /**
     * Seven reads in the same order as writeToParcel; the int and long reads must line up exactly
     * with the int and long writes.
     */
    protected LectureInfo(Parcel in) {
        LectureId = in.readInt();
        LectureVideoUrl = in.readString();
        LectureVideoUrlType = in.readInt();
        LectureName = in.readString();
        CoverUrl = in.readString();
        Duration = in.readLong();
        Lecturer = in.readString();
    }

    public static final Creator<LectureInfo> CREATOR = new Creator<LectureInfo>() {
        @Override
        public LectureInfo createFromParcel(Parcel in) {
            return new LectureInfo(in);
        }

        @Override
        public LectureInfo[] newArray(int size) {
            return new LectureInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the values in the order the Parcel constructor reads them; moving
        // LectureVideoUrlType after LectureName here alone would make the constructor read a
        // string where it expects an int and misalign every value after it.
        dest.writeInt(LectureId);
        dest.writeString(LectureVideoUrl);
        dest.writeInt(LectureVideoUrlType);
        dest.writeString(LectureName);
        dest.writeString(CoverUrl);
        dest.writeLong(Duration);
        dest.writeString(Lecturer);
    }
}
