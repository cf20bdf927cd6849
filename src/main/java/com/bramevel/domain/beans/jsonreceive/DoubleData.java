/*
 * Pairs a name with a double Scale and makes the pair Parcelable. writeToParcel writes Name then
 * Scale, and the Parcel constructor reads them in that same order.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class DoubleData implements Parcelable {

    /**
     * These fields are public and also exposed through getters and setters, so both paths change
     * the same value.
     */
    public String Name;
    public double Scale;

    /**
     * The only constructor reads from a Parcel, so outside this package and its subclasses,
     * instances come from CREATOR.
     */
    protected DoubleData(Parcel in) {
        Name = in.readString();
        Scale = in.readDouble();
    }

    public static final Creator<DoubleData> CREATOR = new Creator<DoubleData>() {
        @Override
        public DoubleData createFromParcel(Parcel in) {
            return new DoubleData(in);
        }

        @Override
        public DoubleData[] newArray(int size) {
            return new DoubleData[size];
        }
    };

    public String getName() {
        return Name;
    }

    public double getScale() {
        return Scale;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setScale(double Scale) {
        this.Scale = Scale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeDouble(Scale);
    }
}
