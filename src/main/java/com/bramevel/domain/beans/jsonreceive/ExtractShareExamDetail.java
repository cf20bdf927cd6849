/*
 * Carries the details of a shared exam: its name, course type, course, school, share time, days to
 * expiry and a match flag. The class is Parcelable so these details can travel inside Android
 * Intents or Bundles. writeToParcel writes the seven fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtractShareExamDetail implements Parcelable {

    private String ShareName;
    private String CourseTypeName;
    private String CourseName;
    private String SchoolName;
    private String ShareDateTime;
    private int ExpireDay;
    private boolean IsMatch;

    /**
     * Empty constructor for building an instance field by field through the setters.
     */
    public ExtractShareExamDetail(){

    }

    /**
     * Reads must follow the write order in writeToParcel exactly: five strings, then the int, then
     * the byte; adding or moving a field on one side only would shift every later read.
     */
    protected ExtractShareExamDetail(Parcel in) {
        ShareName = in.readString();
        CourseTypeName = in.readString();
        CourseName = in.readString();
        SchoolName = in.readString();
        ShareDateTime = in.readString();
        ExpireDay = in.readInt();
        IsMatch = in.readByte() != 0;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCourseName() {
        return CourseName;
    }

    public String getCourseTypeName() {
        return CourseTypeName;
    }

    public int getExpireDay() {
        return ExpireDay;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public String getShareDateTime() {
        return ShareDateTime;
    }

    public String getShareName() {
        return ShareName;
    }

    public boolean isMatch() {
        return IsMatch;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public void setCourseTypeName(String courseTypeName) {
        CourseTypeName = courseTypeName;
    }

    public void setExpireDay(int expireDay) {
        ExpireDay = expireDay;
    }

    public void setMatch(boolean match) {
        IsMatch = match;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public void setShareDateTime(String shareDateTime) {
        ShareDateTime = shareDateTime;
    }

    public void setShareName(String shareName) {
        ShareName = shareName;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; it must stay public
     * static and named CREATOR.
     */
    public static final Creator<ExtractShareExamDetail> CREATOR = new Creator<ExtractShareExamDetail>() {
        @Override
        public ExtractShareExamDetail createFromParcel(Parcel in) {
            return new ExtractShareExamDetail(in);
        }

        @Override
        public ExtractShareExamDetail[] newArray(int size) {
            return new ExtractShareExamDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ShareName);
        dest.writeString(CourseTypeName);
        dest.writeString(CourseName);
        dest.writeString(SchoolName);
        dest.writeString(ShareDateTime);
        dest.writeInt(ExpireDay);
        // Parcel stores the boolean as a byte of 1 or 0, and the constructor turns any non-zero
        // byte back into true.
        dest.writeByte((byte) (IsMatch ? 1 : 0));
    }
}
