/*
 * Pairs an int Id with a String Name and makes the pair Parcelable, so it can be written into and
 * rebuilt from a Parcel.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class GetTeacherCourseModel implements Parcelable {
    private int    Id;
    private String Name;

    public GetTeacherCourseModel(){}

    /**
     * Private, so only CREATOR builds instances from a Parcel. It reads Id and then Name, the
     * order in which writeToParcel writes them.
     */
    private GetTeacherCourseModel(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
    }

    public static final Creator<GetTeacherCourseModel> CREATOR = new Creator<GetTeacherCourseModel>() {
        @Override
        public GetTeacherCourseModel createFromParcel(Parcel in) {
            return new GetTeacherCourseModel(in);
        }

        @Override
        public GetTeacherCourseModel[] newArray(int size) {
            return new GetTeacherCourseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Writes Id before Name. Changing this order without changing the Parcel constructor would
     * misread both fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Name);
    }
}
