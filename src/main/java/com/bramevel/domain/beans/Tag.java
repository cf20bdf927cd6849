/*
 * Extends TagBase with a question count and two more values, a selection flag and a change
 * counter. Only QuestionCount joins the parcel, after the three TagBase fields, so a Tag rebuilt
 * from a parcel has isSelect false and changeCount 0. Equality and hash use only TagId.
 */
package com.bramevel.domain.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 考点标签
 */
public class Tag extends TagBase implements Parcelable {
    /**
     * 题目数量
     */
    private int QuestionCount;

    /**
     * 是否选择
     */
    @Expose
    private boolean isSelect;

    /**
     * 用于操作记数
     */
    @Expose
    private int changeCount;

    public Tag() {
        super();
    }

    /**
     * Passes id and name to TagBase; TagTypeId is not set here and stays 0.
     */
    public Tag(int id, String name, int questionCount, boolean isSelect, int changeCount) {
        super(id, name);
        QuestionCount = questionCount;
        this.isSelect = isSelect;
        this.changeCount = changeCount;
    }

    /**
     * Reads the base fields through super first, then QuestionCount, mirroring writeToParcel.
     */
    protected Tag(Parcel in) {
        super(in);
        QuestionCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields must be written first so the Parcel constructor's super(in) finds them at
        // the start.
        super.writeToParcel(dest, flags);
        dest.writeInt(QuestionCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    public int getQuestionCount() {
        return QuestionCount;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getChangeCount() {
        return changeCount;
    }

    public void setChangeCount(int changeCount) {
        this.changeCount = changeCount;
    }

    /**
     * Compares only TagId among Tag objects; for example, two Tags with TagId 7 are equal even if
     * one is selected and the other is not.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof Tag){
            Tag exerciseBook = (Tag) o;
            return exerciseBook.getTagId() == getTagId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getTagId();
    }
}
