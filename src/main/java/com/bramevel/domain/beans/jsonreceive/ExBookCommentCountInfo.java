/*
 * Holds a comment count, a comment level and a comment name, and makes them Parcelable so Android
 * can pass the object between components. The Parcel constructor must read CommentCount,
 * CommentLevel and CommentName in exactly the order writeToParcel writes them.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class ExBookCommentCountInfo implements Parcelable {

    private int CommentCount;
    private int CommentLevel;
    private String CommentName;

    /**
     * Android finds this public static field by the name CREATOR when unparcelling.
     */
    public static final Parcelable.Creator<ExBookCommentCountInfo> CREATOR = new Parcelable.Creator<ExBookCommentCountInfo>() {
        @Override
        public ExBookCommentCountInfo createFromParcel(Parcel in) {
            return new ExBookCommentCountInfo(in);
        }

        @Override
        public ExBookCommentCountInfo[] newArray(int size) {
            return new ExBookCommentCountInfo[size];
        }
    };

    /**
     * Leaves both ints at 0 and the name null until setters run.
     */
    public ExBookCommentCountInfo() {

    }

    protected ExBookCommentCountInfo(Parcel in) {
        CommentCount = in.readInt();
        CommentLevel = in.readInt();
        CommentName = in.readString();
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public int getCommentLevel() {
        return CommentLevel;
    }

    public String getCommentName() {
        return CommentName;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public void setCommentLevel(int CommentLevel) {
        this.CommentLevel = CommentLevel;
    }

    public void setCommentName(String CommentName) {
        this.CommentName = CommentName;
    }

    @Override
    public int describeContents() {
        // Returning 0 signals that the parcelled data holds no special contents such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CommentCount);
        dest.writeInt(CommentLevel);
        dest.writeString(CommentName);
    }
}
