/*
 * Record of a user tied to an exam question, stored in a local table through ORMLite field
 * annotations and passed between Android components as a Parcelable. Two records are equal when
 * UserId, ExamID, QuestionID and studentType all match. The id, name and face are ignored, so
 * records that differ only in those collapse together in hash-based sets.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;

public class WrongUserForExplaination implements Parcelable

{
	public WrongUserForExplaination()
	{
	}

	public int getExamID()
	{
		return ExamID;
	}

	public int getQuestionID()
	{
		return QuestionID;
	}

	public int getStudentType()
	{
		return studentType;
	}

	public String getUserFace()
	{
		return UserFace;
	}

	public int getUserId()
	{
		return UserId;
	}

	public String getUserTrueName()
	{
		return UserTrueName;
	}

	public void setExamID(int examID)
	{
		ExamID = examID;
	}

	public void setQuestionID(int questionID)
	{
		QuestionID = questionID;
	}

	public void setStudentType(int studentType)
	{
		this.studentType = studentType;
	}

	public void setUserFace(String userFace)
	{
		UserFace = userFace;
	}

	public void setUserId(int userId)
	{
		UserId = userId;
	}

	public void setUserTrueName(String userTrueName)
	{
		UserTrueName = userTrueName;
	}

	@DatabaseField
	public int UserId;
	@DatabaseField
	public String UserTrueName;
	@DatabaseField
	public String UserFace;
	/**
	 * Assigned by ORMLite when the row is inserted, so it is 0 on a record that has not been
	 * saved.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private int ExamID;
	@DatabaseField
	private int QuestionID;
	@DatabaseField
	private int studentType;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(UserId);
		dest.writeString(UserTrueName);
		dest.writeString(UserFace);
		dest.writeInt(id);
		dest.writeInt(ExamID);
		dest.writeInt(QuestionID);
		dest.writeInt(studentType);
	}

	/**
	 * Reads fields in the same order writeToParcel writes them; changing one order without the
	 * other shifts every later value.
	 */
	protected WrongUserForExplaination(Parcel in)
	{
		this.UserId = in.readInt();
		this.UserTrueName = in.readString();
		this.UserFace = in.readString();
		this.id = in.readInt();
		this.ExamID = in.readInt();
		this.QuestionID = in.readInt();
		this.studentType = in.readInt();
	}

	public static final Parcelable.Creator<WrongUserForExplaination> CREATOR = new Parcelable.Creator<WrongUserForExplaination>()
	{
		public WrongUserForExplaination createFromParcel(Parcel source)
		{
			return new WrongUserForExplaination(source);
		}

		public WrongUserForExplaination[] newArray(int size)
		{
			return new WrongUserForExplaination[size];
		}
	};

	/**
	 * Sum of the four fields that equals compares, so equal records always get equal hashes.
	 * Different keys can still collide, e.g. UserId 1 with ExamID 2 and UserId 2 with ExamID 1.
	 */
	public int hashCode()
	{
		return UserId + ExamID + QuestionID + studentType;
	}

	public boolean equals(Object other)
	{
		if (other instanceof WrongUserForExplaination)
		{
			WrongUserForExplaination ratio = (WrongUserForExplaination) other;
			return this.UserId == ratio.getUserId() && this.ExamID == ratio.getExamID() && this.QuestionID == ratio.getQuestionID()
					&& this.studentType == ratio.getStudentType();
		}
		else
		{
			// Falls back to Object identity, which gives false here because the argument is not
			// this type.
			return super.equals(other);
		}
	}

}
