/*
 * Holds a grade id and name and makes them Parcelable, so an instance can be written to an Android
 * Parcel and rebuilt through CREATOR, which calls the private Parcel constructor.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class GradeList implements Parcelable {

	private int GradeId;
	private String GradeName;

	public static final int JUNIOR = 3;
	public static final int SENIOR = 6;

	@Override
	public int describeContents() {
		return 0;
	}

	public int getGradeId() {
		return GradeId;
	}

	public String getGradeName() {
		return GradeName;
	}

	public void setGradeId(int gradeId) {
		GradeId = gradeId;
	}

	public void setGradeName(String gradeName) {
		GradeName = gradeName;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		// The order written here, GradeId then GradeName, must match the order read in the Parcel
		// constructor, or the values come back shifted.
		dest.writeInt(GradeId);
		dest.writeString(GradeName);
	}

	public static final Parcelable.Creator<GradeList> CREATOR = new Creator<GradeList>() {

		@Override
		public GradeList[] newArray(int size) {
			return new GradeList[size];
		}

		@Override
		public GradeList createFromParcel(Parcel source) {
			return new GradeList(source);
		}
	};

	public GradeList() {

	}

	private GradeList(Parcel source) {
		GradeId = source.readInt();
		GradeName = source.readString();
	}

}
