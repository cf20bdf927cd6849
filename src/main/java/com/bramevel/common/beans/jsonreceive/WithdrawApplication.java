/*
 * Carries an application's logo url, name and subscribe url, and implements Parcelable by writing
 * and reading the three strings in one fixed order. The fields are public and also have getters
 * and setters, so either route can change them.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawApplication implements Parcelable{

    public String LogoUrl;
    public String Name;
    public String SubscribeUrl;

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getSubscribeUrl() {
        return SubscribeUrl;
    }

    public void setSubscribeUrl(String SubscribeUrl) {
        this.SubscribeUrl = SubscribeUrl;
    }

    public WithdrawApplication() {

    }

    /**
     * Must read LogoUrl, Name and SubscribeUrl in exactly the order writeToParcel writes them. Any
     * mismatch silently swaps the values.
     */
    protected WithdrawApplication(Parcel in) {
        this.LogoUrl = in.readString();
        this.Name = in.readString();
        this.SubscribeUrl = in.readString();
    }

    public static final Creator<WithdrawApplication> CREATOR = new Creator<WithdrawApplication>() {
        @Override
        public WithdrawApplication createFromParcel(Parcel source) {
            return new WithdrawApplication(source);
        }

        @Override
        public WithdrawApplication[] newArray(int size) {
            return new WithdrawApplication[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.LogoUrl);
        dest.writeString(this.Name);
        dest.writeString(this.SubscribeUrl);
    }
}
