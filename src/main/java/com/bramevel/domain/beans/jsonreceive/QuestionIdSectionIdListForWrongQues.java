/*
 * Extends the parcelable question entry with a CourseMappingId, written after every parent field
 * and read after the parent constructor has read those fields. Its own CREATOR lets unparceling
 * rebuild this subclass rather than the parent.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;

public class QuestionIdSectionIdListForWrongQues extends QuestionIdSectionIdList{

    private int CourseMappingId;

    /**
     * The only constructor declared here takes a Parcel; super(in) must run first so the stream
     * position reaches this field.
     */
    protected QuestionIdSectionIdListForWrongQues(Parcel in) {
        super(in);
        CourseMappingId = in.readInt();
    }

    /**
     * Hides the parent's CREATOR, so reading through this class yields instances of the subclass.
     */
    public static final Creator<QuestionIdSectionIdListForWrongQues> CREATOR = new Creator<QuestionIdSectionIdListForWrongQues>() {
        @Override
        public QuestionIdSectionIdListForWrongQues createFromParcel(Parcel in) {
            return new QuestionIdSectionIdListForWrongQues(in);
        }

        @Override
        public QuestionIdSectionIdListForWrongQues[] newArray(int size) {
            return new QuestionIdSectionIdListForWrongQues[size];
        }
    };

    public int getCourseMappingId() {
        return CourseMappingId;
    }

    public void setCourseMappingId(int courseMappingId) {
        CourseMappingId = courseMappingId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, matching the constructor's read order.
        super.writeToParcel(dest, flags);
        dest.writeInt(CourseMappingId);
    }
}
