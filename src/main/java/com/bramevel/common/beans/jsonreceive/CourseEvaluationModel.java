/*
 * A per-course evaluation record holding a question count, a correct-question count, an evaluation
 * score, an OrderMerit id and name, and an enable flag. It is stored as an ORMLite row and can be
 * passed as a Parcel. The protected Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. The generated row key id also travels in the parcel.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;

public class CourseEvaluationModel implements Parcelable {
	public static final Parcelable.Creator<CourseEvaluationModel> CREATOR = new Parcelable.Creator<CourseEvaluationModel>() {
		@Override
		public CourseEvaluationModel createFromParcel(Parcel in) {
			return new CourseEvaluationModel(in);
		}

		@Override
		public CourseEvaluationModel[] newArray(int size) {
			return new CourseEvaluationModel[size];
		}
	};

	/**
	 * Generated by ORMLite on insert. It has no getter or setter, so only the database and the
	 * parcel set it.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField
	private int CourseId;

	@DatabaseField
	private int CorrectQuestionCount;

	@DatabaseField
	private String CourseCode;

	@DatabaseField
	private String CourseName;

	@DatabaseField
	private int EvaluationScore;

	@DatabaseField
	private boolean IsEnable;

	@DatabaseField
	private int OrderMeritId;

	@DatabaseField
	private String OrderMeritName;

	@DatabaseField
	private int QuestionCount;

	public CourseEvaluationModel() {
	}

	/**
	 * Order: int id, int CourseId, string CourseName, string CourseCode, int QuestionCount, int
	 * CorrectQuestionCount, int OrderMeritId, string OrderMeritName, byte IsEnable, int
	 * EvaluationScore. This differs from the declaration order, and only writeToParcel's order
	 * matters here.
	 */
	protected CourseEvaluationModel(Parcel in) {
		id = in.readInt();
		CourseId = in.readInt();
		CourseName = in.readString();
		CourseCode = in.readString();
		QuestionCount = in.readInt();
		CorrectQuestionCount = in.readInt();
		OrderMeritId = in.readInt();
		OrderMeritName = in.readString();
		IsEnable = in.readByte() != 0;
		EvaluationScore = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getCorrectQuestionCount() {
		return CorrectQuestionCount;
	}

	public String getCourseCode() {
		return CourseCode;
	}

	public int getCourseId() {
		return CourseId;
	}

	public String getCourseName() {
		return CourseName;
	}

	public int getEvaluationScore() {
		return EvaluationScore;
	}

	public int getOrderMeritId() {
		return OrderMeritId;
	}

	public String getOrderMeritName() {
		return OrderMeritName;
	}

	public int getQuestionCount() {
		return QuestionCount;
	}

	/**
	 * The IsEnable field is accessed through isEnable and setEnable.
	 */
	public boolean isEnable() {
		return IsEnable;
	}

	public void setCorrectQuestionCount(int correctQuestionCount) {
		CorrectQuestionCount = correctQuestionCount;
	}

	public void setCourseCode(String courseCode) {
		CourseCode = courseCode;
	}

	public void setCourseId(int courseId) {
		CourseId = courseId;
	}

	public void setCourseName(String courseName) {
		CourseName = courseName;
	}

	public void setEnable(boolean enable) {
		IsEnable = enable;
	}

	public void setEvaluationScore(int evaluationScore) {
		EvaluationScore = evaluationScore;
	}

	public void setOrderMeritId(int orderMeritId) {
		OrderMeritId = orderMeritId;
	}

	public void setOrderMeritName(String orderMeritName) {
		OrderMeritName = orderMeritName;
	}

	public void setQuestionCount(int questionCount) {
		QuestionCount = questionCount;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(CourseId);
		dest.writeString(CourseName);
		dest.writeString(CourseCode);
		dest.writeInt(QuestionCount);
		dest.writeInt(CorrectQuestionCount);
		dest.writeInt(OrderMeritId);
		dest.writeString(OrderMeritName);
		// IsEnable goes out as byte 1 or 0 and is read back as byte != 0.
		dest.writeByte(IsEnable ? (byte) 1 : (byte) 0);
		dest.writeInt(EvaluationScore);
	}
}
