/*
 * Describes a textbook version, its id, name and logo path, linked to a course mapping id and
 * name. It implements Parcelable so it can be passed between Android components.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class BookVersion implements Parcelable{
	private int BookVersionId;
	private String BookVersionName;
	private String BookVersionLogoPath;// 课件库教材版本logo地址
	private int CourseMappingId;
	private String CourseMappingName;

	public BookVersion(){}
	
	/**
	 * Sets only the id and name; the logo path and course mapping fields stay null or 0.
	 */
	public BookVersion(int bookVersionId, String bookVersionName) {
		super();
		this.BookVersionId = bookVersionId;
		this.BookVersionName = bookVersionName;
	}

	/**
	 * Reads int, string, string, int, string in the same order writeToParcel writes them. The two
	 * must change together, or values land in the wrong fields.
	 */
	protected BookVersion(Parcel in) {
		BookVersionId = in.readInt();
		BookVersionName = in.readString();
		BookVersionLogoPath = in.readString();
		CourseMappingId = in.readInt();
		CourseMappingName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getBookVersionId() {
		return BookVersionId;
	}

	public String getBookVersionLogoPath() {
		return BookVersionLogoPath;
	}

	public String getBookVersionName() {
		return BookVersionName;
	}

	public int getCourseMappingId() {
		return CourseMappingId;
	}

	public String getCourseMappingName() {
		return CourseMappingName;
	}

	public void setBookVersionId(int bookVersionId) {
		BookVersionId = bookVersionId;
	}

	public void setBookVersionLogoPath(String bookVersionLogoPath) {
		BookVersionLogoPath = bookVersionLogoPath;
	}

	public void setBookVersionName(String bookVersionName) {
		BookVersionName = bookVersionName;
	}

	public void setCourseMappingId(int courseMappingId) {
		CourseMappingId = courseMappingId;
	}

	public void setCourseMappingName(String courseMappingName) {
		CourseMappingName = courseMappingName;
	}


	/**
	 * A null string field is written and read back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(BookVersionId);
		dest.writeString(BookVersionName);
		dest.writeString(BookVersionLogoPath);
		dest.writeInt(CourseMappingId);
		dest.writeString(CourseMappingName);
	}

	/**
	 * The framework rebuilds instances through this Creator, which calls the protected Parcel
	 * constructor.
	 */
	public static final Creator<BookVersion> CREATOR = new Creator<BookVersion>() {
		@Override
		public BookVersion createFromParcel(Parcel in) {
			return new BookVersion(in);
		}

		@Override
		public BookVersion[] newArray(int size) {
			return new BookVersion[size];
		}
	};
}
