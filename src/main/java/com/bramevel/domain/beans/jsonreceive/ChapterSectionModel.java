/*
 * Describes a chapter section by id and name, with a flag for whether it has an evaluation, and
 * can travel in a Parcel. Equality and hashing use only SectionId. A model built from just an id
 * therefore equals a fully filled one with the same id, so List.contains or indexOf can find a
 * section by its id alone.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class ChapterSectionModel implements Parcelable {
    public ChapterSectionModel() {

    }

    /**
     * Builds a model that holds only an id, with the flag false and the name null. This is enough
     * for an equals or hashCode lookup.
     */
    public ChapterSectionModel(int sectionId) {
        SectionId = sectionId;
    }

    private boolean IsHasEvaluation;//是否有学情分析
    private int SectionId;//章Id
    private String SectionName;//章名称

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public int getSectionId() {
        return SectionId;
    }

    public void setSectionId(int sectionId) {
        SectionId = sectionId;
    }

    public boolean isHasEvaluation() {
        return IsHasEvaluation;
    }

    public void setHasEvaluation(boolean hasEvaluation) {
        IsHasEvaluation = hasEvaluation;
    }

    public ChapterSectionModel(boolean isHasEvaluation, int sectionId, String sectionName) {
        IsHasEvaluation = isHasEvaluation;
        SectionId = sectionId;
        SectionName = sectionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 for true and 0 for false, and the Parcel
        // constructor treats any nonzero byte as true. The byte, the int and the String must be
        // read back in this same order.
        dest.writeByte(this.IsHasEvaluation ? (byte) 1 : (byte) 0);
        dest.writeInt(this.SectionId);
        dest.writeString(this.SectionName);
    }

    protected ChapterSectionModel(Parcel in) {
        this.IsHasEvaluation = in.readByte() != 0;
        this.SectionId = in.readInt();
        this.SectionName = in.readString();
    }

    public static final Parcelable.Creator<ChapterSectionModel> CREATOR = new Parcelable.Creator<ChapterSectionModel>() {
        public ChapterSectionModel createFromParcel(Parcel source) {
            return new ChapterSectionModel(source);
        }

        public ChapterSectionModel[] newArray(int size) {
            return new ChapterSectionModel[size];
        }
    };

    @Override
    public boolean equals(Object another) {
        // Returns false for null, because instanceof fails on null. A subclass instance with the
        // same id also counts as equal.
        if (another instanceof ChapterSectionModel) {
            return getSectionId() == ((ChapterSectionModel) another).getSectionId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getSectionId();
    }
}
