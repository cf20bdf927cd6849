/*
 * Carries an account's avatar, nickname and open id. It implements Parcelable, so it can pass
 * between Android components by writing and reading the three strings in a fixed order.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawAccount implements Parcelable {

    private String Avatars;
    private String NickName;
    private String OpenId;

    public WithdrawAccount() {
    }

    public String getAvatars() {
        return Avatars;
    }

    public void setAvatars(String Avatars) {
        this.Avatars = Avatars;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getOpenId() {
        return OpenId;
    }

    public void setOpenId(String OpenId) {
        this.OpenId = OpenId;
    }

    /**
     * Reads Avatars, NickName and OpenId in the same order that writeToParcel writes them.
     * Reordering one side without the other swaps the fields on the receiving end.
     */
    protected WithdrawAccount(Parcel in) {
        this.Avatars = in.readString();
        this.NickName = in.readString();
        this.OpenId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<WithdrawAccount> CREATOR = new Creator<WithdrawAccount>() {
        @Override
        public WithdrawAccount createFromParcel(Parcel source) {
            return new WithdrawAccount(source);
        }

        @Override
        public WithdrawAccount[] newArray(int size) {
            return new WithdrawAccount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Avatars);
        dest.writeString(this.NickName);
        dest.writeString(this.OpenId);
    }
}
