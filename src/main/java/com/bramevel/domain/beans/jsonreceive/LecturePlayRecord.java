/*
 * Plain holder for one entry of a lecture playback history: which course and lecture it refers to,
 * its cover, lecturer, duration, category name and play time. The accessors have no logic behind
 * them, and nothing here parses the values.
 */
package com.bramevel.domain.beans.jsonreceive;

public class LecturePlayRecord {

    private int CourseId;
    private String CoverUrl;
    /**
     * Held as an int here, unlike the long Duration in Lecture and LectureInfo, so a value copied
     * across must fit in int range.
     */
    private int Duration;
    private int LectureId;
    private String LectureName;
    private String Lecturer;
    /**
     * Kept as the raw string received; this class does no date parsing or format check.
     */
    private String PlayTime;
    private String TypeName;

    public int getCourseId() {
        return CourseId;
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

    public String getLectureName() {
        return LectureName;
    }

    public String getLecturer() {
        return Lecturer;
    }

    public String getPlayTime() {
        return PlayTime;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public void setCoverUrl(String CoverUrl) {
        this.CoverUrl = CoverUrl;
    }

    public void setDuration(int Duration) {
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

    public void setPlayTime(String PlayTime) {
        this.PlayTime = PlayTime;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }
}
