/*
 * Represents a course by id, short name, full name and short code, and passes through a Parcel as
 * one int and three strings. Two courses count as the same when their ids match.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class Course implements Parcelable {
	private int CourseId;
	private String CourseShortName;
	private String CourseName;
	private String ShortCode;

	public Course() {
	}

	/**
	 * Sets only the id and short name, leaving CourseName and ShortCode null.
	 */
	public Course(int CourseId, String CourseShortName) {
		this.CourseId = CourseId;
		this.CourseShortName = CourseShortName;
	}

	/**
	 * Reads in write order: id, short name, name, then short code.
	 */
	protected Course(Parcel in) {
		CourseId = in.readInt();
		CourseShortName = in.readString();
		CourseName = in.readString();
		ShortCode = in.readString();
	}

	public static final Creator<Course> CREATOR = new Creator<Course>() {
		@Override
		public Course createFromParcel(Parcel in) {
			return new Course(in);
		}

		@Override
		public Course[] newArray(int size) {
			return new Course[size];
		}
	};

	public int getCourseId() {
		return this.CourseId;
	}

	public String getCourseName() {
		return this.CourseName;
	}

	public String getCourseShortName() {
		return this.CourseShortName;
	}

	public String getShortCode() {
		return this.ShortCode;
	}

	public void setCourseId(int courseId) {
		this.CourseId = courseId;
	}

	public void setCourseName(String courseName) {
		this.CourseName = courseName;
	}

	public void setCourseShortName(String shortName) {
		this.CourseShortName = shortName;
	}

	public void setShortCode(String shortCode) {
		this.ShortCode = shortCode;
	}

	/**
	 * Compares by CourseId alone, and hashCode returns the id to match. Two courses with id 3 and
	 * different names are equal, so a HashSet keeps only one of them.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof Course && ((Course) o).getCourseId() == CourseId;
	}

	@Override
	public int hashCode() {
		return CourseId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(CourseId);
		dest.writeString(CourseShortName);
		dest.writeString(CourseName);
		dest.writeString(ShortCode);
	}
}
