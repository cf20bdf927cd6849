/*
 * Holds an id, a merit name and a percentage, and can be written to an Android Parcel. An instance
 * can be built empty and filled through setters, built in one step with the three-argument
 * constructor, or rebuilt from a Parcel through CREATOR. writeToParcel and the Parcel constructor
 * handle the fields in the same order: int id, string name, double percentage.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassRoomReviewSummary implements Parcelable {


    public static final Creator<ClassRoomReviewSummary> CREATOR = new Creator<ClassRoomReviewSummary>() {

        @Override
        public ClassRoomReviewSummary createFromParcel(Parcel source) {
            return new ClassRoomReviewSummary(source);
        }

        @Override
        public ClassRoomReviewSummary[] newArray(int size) {
            return new ClassRoomReviewSummary[size];
        }

    };

    private int Id;
    private String MeritName;
    private double Percentage;

    public ClassRoomReviewSummary() {
    }

    public ClassRoomReviewSummary(int Id, String MeritName, double Percentage) {
        this.Id = Id;
        this.MeritName = MeritName;
        this.Percentage = Percentage;
    }

    /**
     * Any change to this read order has to be made in writeToParcel as well, or the values end up
     * in the wrong fields.
     */
    protected ClassRoomReviewSummary(Parcel in) {
        Id = in.readInt();
        MeritName = in.readString();
        Percentage = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return Id;
    }

    public String getMeritName() {
        return MeritName;
    }

    public double getPercentage() {
        return Percentage;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setMeritName(String MeritName) {
        this.MeritName = MeritName;
    }

    public void setPercentage(double Percentage) {
        this.Percentage = Percentage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(MeritName);
        dest.writeDouble(Percentage);
    }

}
