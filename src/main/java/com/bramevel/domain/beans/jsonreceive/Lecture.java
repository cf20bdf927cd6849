/*
 * Carries one lecture's id, name, cover link, duration and lecturer, and can be flattened into an
 * Android Parcel to pass between components. writeToParcel and the Parcel constructor form a pair:
 * the constructor reads the fields back in the exact order they were written, and CREATOR relies
 * on that constructor to rebuild instances.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class Lecture implements Parcelable {
    private int LectureId;
    private String LectureName;
    private String CoverUrl;
    private long Duration;
    private String Lecturer;
    /**
     * Sets only the name; the id and duration stay 0 and the other strings stay null.
     */
    public Lecture(String LectureName) {
        this.LectureName = LectureName;
    }

    public Lecture() {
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

    public void setLecturer(String Lecturer) {
        this.Lecturer = Lecturer;
    }

    /**
     * Reads int, string, string, long, string, mirroring writeToParcel; a new field has to be
     * added at the same position in both methods, or every later value is read from the wrong
     * offset.
     */
    protected Lecture(Parcel in) {
        LectureId = in.readInt();
        LectureName = in.readString();
        CoverUrl = in.readString();
        Duration = in.readLong();
        Lecturer = in.readString();
    }

    public static final Creator<Lecture> CREATOR = new Creator<Lecture>() {
        @Override
        public Lecture createFromParcel(Parcel in) {
            return new Lecture(in);
        }

        @Override
        public Lecture[] newArray(int size) {
            return new Lecture[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(LectureId);
        dest.writeString(LectureName);
        dest.writeString(CoverUrl);
        dest.writeLong(Duration);
        dest.writeString(Lecturer);
    }
}
