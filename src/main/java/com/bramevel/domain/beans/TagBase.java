/*
 * A base tag record holding TagId, TagName and TagTypeId, stored through ORMLite with TagId as the
 * primary-key column and parcelled in that order. Subclasses call the Parcel constructor and
 * writeToParcel first and append their own fields after these, so this order must stay fixed. Two
 * tags are equal when their TagId matches.
 */
package com.bramevel.domain.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;

public class TagBase implements Parcelable {

    /**
     * 标签ID
     */
    @DatabaseField(id = true)
    private int TagId;

    /**
     * 标签名称
     */
    @DatabaseField
    private String TagName;

    /**
     * 标签类型ID
     */
    @DatabaseField
    private int TagTypeId;

    /**
     * ORMLite creates rows through a no-argument constructor; fields keep their defaults until
     * filled.
     */
    public TagBase() {
    }

    /**
     * Sets only the id and name; TagTypeId stays 0.
     */
    public TagBase(int tagId, String tagName) {
        TagId = tagId;
        TagName = tagName;
    }

    protected TagBase(Parcel in) {
        TagId = in.readInt();
        TagName = in.readString();
        TagTypeId = in.readInt();
    }

    public int getTagId() {
        return TagId;
    }

    public String getTagName() {
        return TagName;
    }

    public int getTagTypeId() {
        return TagTypeId;
    }

    public void setTagId(int tagId) {
        TagId = tagId;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public void setTagTypeId(int tagTypeId) {
        TagTypeId = tagTypeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(TagId);
        dest.writeString(TagName);
        dest.writeInt(TagTypeId);
    }

    /**
     * Always builds a plain TagBase and reads only the three base fields.
     */
    public static final Creator<TagBase> CREATOR = new Creator<TagBase>() {
        @Override
        public TagBase createFromParcel(Parcel in) {
            return new TagBase(in);
        }

        @Override
        public TagBase[] newArray(int size) {
            return new TagBase[size];
        }
    };

    /**
     * Any TagBase, subclasses included, with the same TagId is equal, and hashCode returns that
     * id, so TagId 7 hashes to 7.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof TagBase){
            TagBase exerciseBook = (TagBase) o;
            return exerciseBook.getTagId() == getTagId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getTagId();
    }
}
