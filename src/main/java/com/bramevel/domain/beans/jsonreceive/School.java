/*
 * Holds one school as a location id, a school id and a name, and implements Parcelable so it can
 * be passed through Android Parcels. The fields default to 0 and "", so a School made with the
 * no-argument constructor starts with a non-null name.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学校
 */
public class School implements Parcelable{
    int LocationId = 0;
    int SchoolId = 0;
    String SchoolName ="";

    public School(){}

    /**
     * Reads the fields in the same order that writeToParcel writes them. Changing either order
     * without the other mixes up the values.
     */
    private School(Parcel in) {
        this.LocationId = in.readInt();
        this.SchoolId = in.readInt();
        this.SchoolName = in.readString();
    }

    public static final Parcelable.Creator<School> CREATOR = new Parcelable.Creator<School>() {
        @Override
        public School createFromParcel(Parcel source) {
            return new School(source);
        }

        @Override
        public School[] newArray(int size) {
            return new School[size];
        }
    };

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.LocationId);
        dest.writeInt(this.SchoolId);
        dest.writeString(this.SchoolName);
    }

    public int getLocationId() {
        return LocationId;
    }

    public int getSchoolId() {
        return SchoolId;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setLocationId(int locationId) {
        LocationId = locationId;
    }

    public void setSchoolId(int schoolId) {
        SchoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }
}
