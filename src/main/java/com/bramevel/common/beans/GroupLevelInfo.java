/*
 * Parcelable entry for a merit level: its id, name, student count and a selection flag. The public
 * constructor derives the flag from the count. The Parcel constructor instead restores whatever
 * flag was written, so a selection changed with setSelected survives a trip through a parcel.
 */
package com.bramevel.common.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupLevelInfo implements Parcelable {
    private int Id;
    private String MeritName;

    private int studnetCount;
    private boolean isSelected;

    public GroupLevelInfo(int id, String meritName, int studnetCount) {
        Id = id;
        MeritName = meritName;
        this.studnetCount = studnetCount;
        // The level starts selected only when it has students; a count of 5 gives true, while 0 or
        // a negative count gives false.
        isSelected = studnetCount > 0;
    }

    public int getId() {
        return Id;
    }

    public String getMeritName() {
        return MeritName;
    }

    public int getStudnetCount() {
        return studnetCount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMeritName(String meritName) {
        MeritName = meritName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStudnetCount(int studnetCount) {
        this.studnetCount = studnetCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the order writeToParcel writes: Id, MeritName, studnetCount, then the flag as one
     * byte, where any nonzero value means true.
     */
    protected GroupLevelInfo(Parcel in) {
        Id = in.readInt();
        MeritName = in.readString();
        studnetCount = in.readInt();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(MeritName);
        dest.writeInt(studnetCount);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Creator<GroupLevelInfo> CREATOR = new Creator<GroupLevelInfo>() {
        @Override
        public GroupLevelInfo createFromParcel(Parcel in) {
            return new GroupLevelInfo(in);
        }

        @Override
        public GroupLevelInfo[] newArray(int size) {
            return new GroupLevelInfo[size];
        }
    };
}
