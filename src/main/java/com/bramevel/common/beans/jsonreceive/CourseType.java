/*
 * A course type with an id and a name, passable as a Parcel. The constants give fixed type ids:
 * middle school 1, high school 2, primary school 3. The private Parcel constructor reads the int
 * id and then the name, matching the order in writeToParcel.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseType implements Parcelable {

	public static final int HIGH_SCHOOL = 2;

	public static final int MIDDLE_SCHOOL = 1;

	public static final int PRIMARY_SCHOOL = 3;

	public static final Parcelable.Creator<CourseType> CREATOR = new Parcelable.Creator<CourseType>() {
		@Override
		public CourseType createFromParcel(Parcel in) {
			return new CourseType(in);
		}

		@Override
		public CourseType[] newArray(int size) {
			return new CourseType[size];
		}
	};

	private int CourseTypeId;

	private String CourseTypeName;

	public CourseType() {

	}

	/**
	 * Must read the id before the name, as writeToParcel writes them.
	 */
	private CourseType(Parcel in) {
		CourseTypeId = in.readInt();
		CourseTypeName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getCourseTypeId() {
		return CourseTypeId;
	}

	public String getCourseTypeName() {
		return CourseTypeName;
	}

	public void setCourseTypeId(int courseTypeId) {
		CourseTypeId = courseTypeId;
	}

	public void setCourseTypeName(String courseTypeName) {
		CourseTypeName = courseTypeName;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(CourseTypeId);
		dest.writeString(CourseTypeName);
	}
}
