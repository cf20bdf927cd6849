/*
 * Holds one child's profile fields (ids, names, face, sex, school, class, last login time,
 * nickname, email) and lets an instance be passed between Android components as a Parcel.
 * writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds an instance through the
 * private Parcel constructor, which reads them back in that same order. The public no-argument
 * constructor and the setters serve every other way of filling an instance.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class Child implements Parcelable {
	/**
	 * Android finds this static field by name to unmarshal a Child. createFromParcel delegates to
	 * the private constructor, and newArray returns an array of the requested size with every slot
	 * null.
	 */
	public static final Parcelable.Creator<Child> CREATOR = new Parcelable.Creator<Child>() {
		@Override
		public Child createFromParcel(Parcel in) {
			return new Child(in);
		}

		@Override
		public Child[] newArray(int size) {
			return new Child[size];
		}
	};

	private int ChildUserId;

	private String ClassRoomName;

	private String Email;

	private String LastLoginTime;

	private String NickName;

	private String SchoolName;

	private int Sex;

	private String UserFace;

	private long UserIndicateId;

	private String UserTrueName;

	public Child() {
	}

	/**
	 * Reads must match writeToParcel exactly in order and type: int, long, two strings, int, then
	 * five strings. Reading a long where an int was written would shift every later field.
	 */
	private Child(Parcel in) {
		ChildUserId = in.readInt();
		UserIndicateId = in.readLong();
		UserTrueName = in.readString();
		UserFace = in.readString();
		Sex = in.readInt();
		SchoolName = in.readString();
		ClassRoomName = in.readString();
		LastLoginTime = in.readString();
		NickName = in.readString();
		Email = in.readString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	public int getChildUserId() {
		return ChildUserId;
	}

	public String getEmail() {
		return Email;
	}

	public String getLastLoginTime() {
		return LastLoginTime;
	}

	public String getNickName() {
		return NickName;
	}

	/**
	 * getSchool and setSchool work on SchoolName, while getSchoolClass and setSchoolClass work on
	 * ClassRoomName, so the accessor names differ from the field names.
	 */
	public String getSchool() {
		return SchoolName;
	}

	public String getSchoolClass() {
		return ClassRoomName;
	}

	public int getSex() {
		return Sex;
	}

	public String getUserFace() {
		return UserFace;
	}

	public long getUserIndicateID() {
		return UserIndicateId;
	}

	/**
	 * Returns UserTrueName; the accessor pair keeps the spelling getUserTureName and
	 * setUserTureName.
	 */
	public String getUserTureName() {
		return UserTrueName;
	}

	public void setChildUserId(int childUserId) {
		this.ChildUserId = childUserId;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setLastLoginTime(String lastLoginTime) {
		LastLoginTime = lastLoginTime;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public void setSchool(String school) {
		SchoolName = school;
	}

	public void setSchoolClass(String schoolClass) {
		this.ClassRoomName = schoolClass;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public void setUserFace(String userFace) {
		UserFace = userFace;
	}

	public void setUserIndicateID(long userIndicateID) {
		UserIndicateId = userIndicateID;
	}

	public void setUserTureName(String userTureName) {
		UserTrueName = userTureName;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A field added here must be read at the same position in the Parcel constructor, or every
		// later value comes back misaligned.
		dest.writeInt(ChildUserId);
		dest.writeLong(UserIndicateId);
		dest.writeString(UserTrueName);
		dest.writeString(UserFace);
		dest.writeInt(Sex);
		dest.writeString(SchoolName);
		dest.writeString(ClassRoomName);
		dest.writeString(LastLoginTime);
		dest.writeString(NickName);
		dest.writeString(Email);
	}
}
