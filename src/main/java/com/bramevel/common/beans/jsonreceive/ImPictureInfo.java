/*
 * Holds a picture's id, URL, size and local file path and makes them Parcelable, with CREATOR
 * rebuilding an instance through the Parcel constructor.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class ImPictureInfo implements Parcelable {

	private int Height;
	private int Id;
	private String Url;
	private int Width;
	private String localFilePath;

	@Override
	public int describeContents() {
		return 0;
	}

	public int getHeight() {
		return Height;
	}

	public int getId() {
		return Id;
	}

	public String getLocalFilePath() {
		return localFilePath;
	}

	public String getUrl() {
		return Url;
	}

	public int getWidth() {
		return Width;
	}

	public void setHeight(int height) {
		Height = height;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setLocalFilePath(String localFilePath) {
		this.localFilePath = localFilePath;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public void setWidth(int width) {
		Width = width;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		// Write order is Id, Url, Width, Height, localFilePath, which differs from field order;
		// the Parcel constructor reads in this same sequence, and swapping Width and Height in
		// only one place would exchange the dimensions.
		dest.writeInt(Id);
		dest.writeString(Url);
		dest.writeInt(Width);
		dest.writeInt(Height);
		dest.writeString(localFilePath);
	}

	public static final Parcelable.Creator<ImPictureInfo> CREATOR = new Creator<ImPictureInfo>() {

		@Override
		public ImPictureInfo[] newArray(int size) {
			return new ImPictureInfo[size];
		}

		@Override
		public ImPictureInfo createFromParcel(Parcel source) {
			return new ImPictureInfo(source);
		}
	};

	/**
	 * The no-argument constructor leaves the ints at 0 and the strings null for callers that fill
	 * the fields through setters.
	 */
	public ImPictureInfo() {

	}

	public ImPictureInfo(Parcel source) {
		Id = source.readInt();
		Url = source.readString();
		Width = source.readInt();
		Height = source.readInt();
		localFilePath = source.readString();
	}
}
