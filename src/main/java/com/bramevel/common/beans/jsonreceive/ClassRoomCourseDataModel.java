/*
 * Describes one classroom course and its chosen book version, and serves three roles at once: a
 * response object through ApiResult, an ORMLite row through @DatabaseField, and a Parcelable. The
 * Parcel constructor reads fields back in writeToParcel's order, and copy() builds a separate
 * instance from setters. Each path carries a different set of fields: copy() skips Id, and
 * num_work is neither persisted nor parcelled. Nothing inherited from ApiResult is written to the
 * parcel.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.bramevel.domain.beans.jsonreceive.ApiResult;

public class ClassRoomCourseDataModel extends ApiResult implements Parcelable {

	/**
	 * Values for BookVersionSource. NONE is -1, although the field's own comment treats any
	 * negative value as unset.
	 */
	public static final int BOOK_VERSION_TYPE_MINE = 1;

	public static final int BOOK_VERSION_TYPE_NONE = -1;

	public static final int BOOK_VERSION_TYPE_SCHOOL = 0;

	public static final Parcelable.Creator<ClassRoomCourseDataModel> CREATOR = new Parcelable.Creator<ClassRoomCourseDataModel>() {
		@Override
		public ClassRoomCourseDataModel createFromParcel(Parcel in) {
			return new ClassRoomCourseDataModel(in);
		}

		@Override
		public ClassRoomCourseDataModel[] newArray(int size) {
			return new ClassRoomCourseDataModel[size];
		}
	};

	/**
	 * CourseId starts at -1 and CourseName at an empty string until set. The two-argument
	 * constructor and the Parcel constructor both overwrite them.
	 */
	@DatabaseField
	private int CourseId = -1;

	@DatabaseField
	private String CourseName = "";

	/**
	 * Id is the ORMLite row key, generated on insert, and is separate from CourseId.
	 */
	@DatabaseField(generatedId = true)
	private int Id;
	@DatabaseField
	private int BookVersionId;
	/**
	 * HasQuestion defaults to true, unlike HasBookVersion, which defaults to false.
	 */
	@DatabaseField
	private boolean HasQuestion = true;

	@DatabaseField
	private String BookVersionName;
	@DatabaseField
	private boolean HasBookVersion;
	@DatabaseField
	private int BookVersionSource;// < 0 代表未设置书本,
									// 0 代表是学校设置, 1 代表是自己设置
	private int num_work;

	public ClassRoomCourseDataModel() {

	}

	public ClassRoomCourseDataModel(int courseId, String courseName) {
		super();
		CourseId = courseId;
		CourseName = courseName;
	}

	/**
	 * Reads int Id, int CourseId, string CourseName, int BookVersionId, string BookVersionName,
	 * byte HasQuestion, byte HasBookVersion, then int BookVersionSource. Any nonzero byte becomes
	 * true.
	 */
	private ClassRoomCourseDataModel(Parcel in) {
		Id = in.readInt();
		CourseId = in.readInt();
		CourseName = in.readString();
		BookVersionId = in.readInt();
		BookVersionName = in.readString();
		HasQuestion = in.readByte() != 0;
		HasBookVersion = in.readByte() != 0;
		BookVersionSource = in.readInt();
	}

	/**
	 * Copies every field except Id through the setters, num_work included. The copy therefore has
	 * Id 0, which ORMLite treats as unset for a generated id, so creating the copy yields a new
	 * row.
	 */
	public ClassRoomCourseDataModel copy() {
		ClassRoomCourseDataModel dataModel = new ClassRoomCourseDataModel();
		dataModel.setHasQuestion(HasQuestion);
		dataModel.setCourseName(CourseName);
		dataModel.setBookVersionId(BookVersionId);
		dataModel.setBookVersionName(BookVersionName);
		dataModel.setBookVersionSource(BookVersionSource);
		dataModel.setCourseId(CourseId);
		dataModel.setHasBookVersion(HasBookVersion);
		dataModel.setNumWork(this.num_work);
		return dataModel;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getBookVersionId() {
		return BookVersionId;
	}

	public String getBookVersionName() {
		return BookVersionName;
	}

	public int getBookVersionSource() {
		return BookVersionSource;
	}

	public int getCourseId() {
		return CourseId;
	}

	public String getCourseName() {
		return CourseName;
	}

	public boolean isHasBookVersion() {
		return HasBookVersion;
	}

	public boolean isHasQuestion() {
		return HasQuestion;
	}

	public void setBookVersionId(int bookVersionId) {
		BookVersionId = bookVersionId;
	}

	public void setBookVersionName(String bookVersionName) {
		BookVersionName = bookVersionName;
	}

	public void setBookVersionSource(int bookVersionSource) {
		BookVersionSource = bookVersionSource;
	}

	public void setCourseId(int courseId) {
		CourseId = courseId;
	}

	public void setCourseName(String courseName) {
		CourseName = courseName;
	}

	public void setHasBookVersion(boolean hasBookVersion) {
		HasBookVersion = hasBookVersion;
	}

	public void setHasQuestion(boolean hasQuestion) {
		HasQuestion = hasQuestion;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(Id);
		dest.writeInt(CourseId);
		dest.writeString(CourseName);
		dest.writeInt(BookVersionId);
		dest.writeString(BookVersionName);
		// Booleans go out as a byte, 1 or 0, and the constructor reads them back as byte != 0.
		dest.writeByte((byte) (HasQuestion ? 1 : 0));
		dest.writeByte((byte) (HasBookVersion ? 1 : 0));
		dest.writeInt(BookVersionSource);
	}

	public int getNumWork() {
		return num_work;
	}

	public void setNumWork(int num_work) {
		this.num_work = num_work;
	}
}
