/*
 * Carries a question's IDs, category, display and type IDs, its entry time and an offline flag,
 * and can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order and types, because a Parcel is read back by position;
 * one field out of step shifts every later value. The boolean travels as an int, 1 or 0. The
 * protected constructor lets a subclass read these fields first and then its own.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionIdSectionIdList implements Parcelable {
	private int ReferenceId;
	private int QuestionId;
	// 题目在知识点录入时间
	private String QuestionInBookTime;
	private int QuestionType;
	private String QuestionCategoryName;
	private int QuestionCategoryId;
	private int QuestionDisplayTypeId;
	private int QuestionTypeId;

	/**
	 * 是否离线收藏
	 */
	private boolean IsOffline;

	public QuestionIdSectionIdList() {
		super();
	}

	/**
	 * Reads in exactly the order writeToParcel writes; any field added must be added at the same
	 * position in both.
	 */
	protected QuestionIdSectionIdList(Parcel in) {
		ReferenceId = in.readInt();
		QuestionId = in.readInt();
		QuestionInBookTime = in.readString();
		QuestionType = in.readInt();
		QuestionCategoryName = in.readString();
		QuestionCategoryId = in.readInt();
		QuestionDisplayTypeId = in.readInt();
		QuestionTypeId = in.readInt();
		// Any value other than 1 reads back as false.
		IsOffline = in.readInt() == 1;
	}

	/**
	 * Android uses this to rebuild objects from a Parcel and to create typed arrays.
	 */
	public static final Creator<QuestionIdSectionIdList> CREATOR = new Creator<QuestionIdSectionIdList>() {
		@Override
		public QuestionIdSectionIdList createFromParcel(Parcel in) {
			return new QuestionIdSectionIdList(in);
		}

		@Override
		public QuestionIdSectionIdList[] newArray(int size) {
			return new QuestionIdSectionIdList[size];
		}
	};

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags apply.
		return 0;
	}

	public int getQuestionCategoryId() {
		return QuestionCategoryId;
	}

	public String getQuestionCategoryName() {
		return QuestionCategoryName;
	}

	public int getQuestionDisplayTypeId() {
		return QuestionDisplayTypeId;
	}

	public int getQuestionId() {
		return QuestionId;
	}

	public String getQuestionInBookTime() {
		return QuestionInBookTime;
	}

	public int getQuestionType() {
		return QuestionType;
	}

	public int getQuestionTypeId() {
		return QuestionTypeId;
	}

	public int getReferenceId() {
		return ReferenceId;
	}

	public boolean isOffline() {
		return IsOffline;
	}

	public void setOffline(boolean isOffline) {
		IsOffline = isOffline;
	}

	public void setQuestionCategoryId(int questionCategoryId) {
		QuestionCategoryId = questionCategoryId;
	}

	public void setQuestionCategoryName(String questionCategoryName) {
		QuestionCategoryName = questionCategoryName;
	}

	public void setQuestionDisplayTypeId(int questionDisplayTypeId) {
		QuestionDisplayTypeId = questionDisplayTypeId;
	}

	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}

	public void setQuestionInBookTime(String questionInBookTime) {
		QuestionInBookTime = questionInBookTime;
	}

	public void setQuestionType(int questionType) {
		QuestionType = questionType;
	}

	public void setQuestionTypeId(int questionTypeId) {
		QuestionTypeId = questionTypeId;
	}

	public void setReferenceId(int referenceId) {
		ReferenceId = referenceId;
	}

	/**
	 * The order here fixes the layout the Parcel constructor and subclasses rely on.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ReferenceId);
		dest.writeInt(QuestionId);
		dest.writeString(QuestionInBookTime);
		dest.writeInt(QuestionType);
		dest.writeString(QuestionCategoryName);
		dest.writeInt(QuestionCategoryId);
		dest.writeInt(QuestionDisplayTypeId);
		dest.writeInt(QuestionTypeId);
		dest.writeInt(IsOffline ? 1 : 0);
	}
}
