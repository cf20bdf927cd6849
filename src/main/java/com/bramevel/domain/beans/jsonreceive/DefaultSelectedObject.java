/*
 * Keeps a selected book version, course mapping and section, each as an id and a name, plus a
 * class-evaluation flag, and lets Android pass it between components inside a Parcel.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. CREATOR
 * is the entry point Android uses to rebuild instances.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultSelectedObject implements Parcelable {
    private int BookVersionId;
    private String BookVersionName;
    private int CourseMappingId;
    private String CourseMappingName;
    private boolean HasClassEval;
    private int SectionId;
    private String SectionName;

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the class, so
     * renaming or removing it breaks unparcelling.
     */
    public static final Creator<DefaultSelectedObject> CREATOR = new Creator<DefaultSelectedObject>() {
        @Override
        public DefaultSelectedObject createFromParcel(Parcel in) {
            return new DefaultSelectedObject(in);
        }

        @Override
        public DefaultSelectedObject[] newArray(int size) {
            return new DefaultSelectedObject[size];
        }
    };

    /**
     * Use this no-arg constructor to build an instance and fill it through setters. Every field
     * starts at 0, null or false.
     */
    public DefaultSelectedObject() {
    }

    protected DefaultSelectedObject(Parcel in) {
        BookVersionId = in.readInt();
        BookVersionName = in.readString();
        CourseMappingId = in.readInt();
        CourseMappingName = in.readString();
        SectionId = in.readInt();
        SectionName = in.readString();
        // The flag is read last because writeToParcel writes it last, which differs from
        // declaration order. Any nonzero byte counts as true.
        HasClassEval = in.readByte() != 0;
    }

    public int getBookVersionId() {
        return BookVersionId;
    }

    public String getBookVersionName() {
        return BookVersionName;
    }

    public int getCourseMappingId() {
        return CourseMappingId;
    }

    public String getCourseMappingName() {
        return CourseMappingName;
    }

    public int getSectionId() {
        return SectionId;
    }

    public String getSectionName() {
        return SectionName;
    }

    public boolean isHasClassEval() {
        return HasClassEval;
    }

    public void setBookVersionId(int BookVersionId) {
        this.BookVersionId = BookVersionId;
    }

    public void setBookVersionName(String BookVersionName) {
        this.BookVersionName = BookVersionName;
    }

    public void setCourseMappingId(int CourseMappingId) {
        this.CourseMappingId = CourseMappingId;
    }

    public void setCourseMappingName(String CourseMappingName) {
        this.CourseMappingName = CourseMappingName;
    }

    public void setHasClassEval(boolean HasClassEval) {
        this.HasClassEval = HasClassEval;
    }

    public void setSectionId(int SectionId) {
        this.SectionId = SectionId;
    }

    public void setSectionName(String SectionName) {
        this.SectionName = SectionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(BookVersionId);
        dest.writeString(BookVersionName);
        dest.writeInt(CourseMappingId);
        dest.writeString(CourseMappingName);
        dest.writeInt(SectionId);
        dest.writeString(SectionName);
        // The flag goes out as byte 1 or 0 and must stay last to match the constructor. A new
        // field needs its write and its read at the same position in both methods, or every later
        // value is read from the wrong place.
        dest.writeByte((byte) (HasClassEval ? 1 : 0));
    }
}
