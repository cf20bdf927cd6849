/*
 * Describes a section of questions, with its id, name and list of question-section entries. It can
 * travel between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramevel.domain.beans.jsonreceive.QuestionIdSectionIdList;

import java.util.ArrayList;

public class Section implements Parcelable {
	private int SectionId;
	private String SectionName;
	private ArrayList<QuestionIdSectionIdList> QuestionIdSectionIdList;

	public ArrayList<QuestionIdSectionIdList> getQuestionIdSectionIdList() {
		return QuestionIdSectionIdList;
	}

	/**
	 * Counts the entries in the list and returns 0 when the list was never set, so callers need no
	 * null check.
	 */
	public int getQuestionNum() {
		if(QuestionIdSectionIdList==null)
			return 0;
		return QuestionIdSectionIdList.size();
	}

	public int getSectionId() {
		return SectionId;
	}

	public String getSectionName() {
		return SectionName;
	}

	public void setQuestionIdSectionIdList(
			ArrayList<QuestionIdSectionIdList> questionIdSectionIdList) {
		QuestionIdSectionIdList = questionIdSectionIdList;
	}

	public void setSectionId(int sectionId) {
		SectionId = sectionId;
	}

	public void setSectionName(String sectionName) {
		SectionName = sectionName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is id, name, list, and the Parcel constructor reads them back in exactly
		// this order, so change both together. The list goes through writeSerializable, so its
		// elements must be serializable for the write to succeed.
		dest.writeInt(SectionId);
		dest.writeString(SectionName);
		dest.writeSerializable(QuestionIdSectionIdList);
	}

	public Section() {
		super();
	}

	private Section(Parcel in) {
		SectionId = in.readInt();
		SectionName = in.readString();
		// The unchecked cast relies on the parcel holding the list that writeToParcel wrote at
		// this position.
		QuestionIdSectionIdList = (ArrayList<QuestionIdSectionIdList>) in
				.readSerializable();
	}

	/**
	 * CREATOR is the static field Android looks up to rebuild Section objects from a parcel and to
	 * make arrays of them.
	 */
	public static final Parcelable.Creator<Section> CREATOR = new Parcelable.Creator<Section>() {
		public Section createFromParcel(Parcel in) {
			return new Section(in);
		}

		public Section[] newArray(int size) {
			return new Section[size];
		}
	};

}
