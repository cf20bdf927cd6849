/*
 * Adds a LocationTypeId to IdNameModel and extends its Parcel form: the superclass writes and
 * reads its part first, then this class appends the int.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramevel.domain.beans.jsonreceive.IdNameModel;

public class LocationIdNameModel extends IdNameModel {

	private int LocationTypeId;

	/**
	 * Three int constants sit beside LocationTypeId; the class stores whatever value it is given
	 * and never checks it against them.
	 */
	public static final int PROVINCE = 1;
	public static final int CITY = 2;
	public static final int AREA = 3;

	public static final Parcelable.Creator<LocationIdNameModel> CREATOR = new Parcelable.Creator<LocationIdNameModel>() {

		@Override
		public LocationIdNameModel[] newArray(int size) {
			return new LocationIdNameModel[size];
		}

		@Override
		public LocationIdNameModel createFromParcel(Parcel source) {
			return new LocationIdNameModel(source);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	protected LocationIdNameModel(Parcel source) {
		// Reading the superclass part first mirrors writeToParcel, where super.writeToParcel runs
		// before LocationTypeId is written; reversing either side would misread the values.
		super(source);
		LocationTypeId = source.readInt();
	}

	public LocationIdNameModel(int Id, String Name, int LocationTypeId) {
		super(Id, Name);
		this.LocationTypeId = LocationTypeId;
	}

	public int getLocationTypeId() {
		return LocationTypeId;
	}

	public void setLocationTypeId(int locationTypeId) {
		LocationTypeId = locationTypeId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		super.writeToParcel(dest, flag);
		dest.writeInt(LocationTypeId);
	}
}
