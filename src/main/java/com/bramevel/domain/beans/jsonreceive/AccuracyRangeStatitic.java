/*
 * Pairs an Id with a Count and can travel inside a Parcel as two ints, Id written first and Count
 * second.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class AccuracyRangeStatitic implements Parcelable {
    public int Id;
    public int Count;

    public AccuracyRangeStatitic() {
    }


    public int getCount() {
        return Count;
    }

    public int getId() {
        return Id;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setId(int id) {
        Id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeInt(this.Count);
    }

    /**
     * Reads Id and then Count, matching writeToParcel. Swapping the two reads would silently
     * exchange the values, since both are ints.
     */
    protected AccuracyRangeStatitic(Parcel in) {
        this.Id = in.readInt();
        this.Count = in.readInt();
    }

    public static final Parcelable.Creator<AccuracyRangeStatitic> CREATOR = new Parcelable.Creator<AccuracyRangeStatitic>() {
        public AccuracyRangeStatitic createFromParcel(Parcel source) {
            return new AccuracyRangeStatitic(source);
        }

        public AccuracyRangeStatitic[] newArray(int size) {
            return new AccuracyRangeStatitic[size];
        }
    };
}
