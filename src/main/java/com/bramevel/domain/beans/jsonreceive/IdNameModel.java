/*
 * Pairs an int Id with a Name, makes the pair Parcelable, and gives it identity by Id alone.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通用的名称和id
 */
public class IdNameModel implements Parcelable {

    private int    Id;
    private String Name;

    /**
     * Leaves Name null. That is enough for lookups, because equals and hashCode ignore Name.
     */
    public IdNameModel(int id) {
        this.Id = id;
    }

    public IdNameModel(int id, String name) {
        Id = id;
        Name = name;
    }

    /**
     * Compares Id only, so new IdNameModel(3, "a") equals new IdNameModel(3, "b"). A null or an
     * object of any other type gives false. Lists and sets therefore treat entries with the same
     * id as duplicates.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof IdNameModel) {
            IdNameModel model = (IdNameModel) o;
            if (this.getId() == model.getId()) {
                return true;
            }

        }
        return false;
    }

    /**
     * Returns the Id itself, which stays consistent with equals because equal ids give equal
     * hashes.
     */
    @Override
    public int hashCode() {
        return this.getId();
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes Id and then Name. The Parcel constructor reads them back in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
    }

    public IdNameModel() {
    }

    protected IdNameModel(Parcel in) {
        this.Id = in.readInt();
        this.Name = in.readString();
    }

    public static final Creator<IdNameModel> CREATOR = new Creator<IdNameModel>() {
        public IdNameModel createFromParcel(Parcel source) {
            return new IdNameModel(source);
        }

        public IdNameModel[] newArray(int size) {
            return new IdNameModel[size];
        }
    };
}
