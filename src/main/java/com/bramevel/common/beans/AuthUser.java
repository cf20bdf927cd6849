/*
 * Holds the result of a third-party login: authorization code, openid, nickname, gender, avatar
 * URL, authorization source and account type. It carries this between Android components as a
 * Parcelable. The string profile fields start as empty strings and the two type codes start at -1,
 * so an object made with the no-argument constructor shows defaults rather than nulls, except for
 * code. writeToParcel and the private Parcel constructor must keep the same field order.
 */
package com.bramevel.common.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthUser implements Parcelable {

    //授权码
    private String code;
    private String openid = "";
    //昵称
    private String nickname = "";
    //性别
    private String gender = "";
    //头像
    private String headurl = "";
    //授权类型
    private int from = -1;

    // 注册帐号类型
    private int registertype = -1;

    /**
     * This class has no setter for it; it changes only when the object is rebuilt from a parcel,
     * and it is read through existStatus.
     */
    private boolean isExist = false;
    private boolean hasInfo = false;

    public AuthUser() {
    }

    public String getCode() {
        return code;
    }

    public int getFrom() {
        return from;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public int getRegistertype() {
        return registertype;
    }

    public boolean existStatus() {
        return isExist;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setRegistertype(int registertype) {
        this.registertype = registertype;
    }

    public boolean isHasInfo() {
        return hasInfo;
    }

    public void setHasInfo(boolean hasInfo) {
        this.hasInfo = hasInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with code last in both, so
     * a new field must be appended in both places. Each boolean travels as one byte, and any
     * nonzero byte reads back as true.
     */
    private AuthUser(Parcel in) {
        openid = in.readString();
        nickname = in.readString();
        gender = in.readString();
        headurl = in.readString();
        from = in.readInt();
        registertype = in.readInt();
        isExist = in.readByte() != 0;
        hasInfo = in.readByte() != 0;
        code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openid);
        dest.writeString(nickname);
        dest.writeString(gender);
        dest.writeString(headurl);
        dest.writeInt(from);
        dest.writeInt(registertype);
        dest.writeByte((byte) (isExist ? 1 : 0));
        dest.writeByte((byte) (hasInfo ? 1 : 0));
        dest.writeString(code);
    }

    public static final Creator<AuthUser> CREATOR = new Creator<AuthUser>() {
        @Override
        public AuthUser createFromParcel(Parcel in) {
            return new AuthUser(in);
        }

        @Override
        public AuthUser[] newArray(int size) {
            return new AuthUser[size];
        }
    };
}
