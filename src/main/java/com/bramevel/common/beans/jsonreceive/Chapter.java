/*
 * Models a textbook chapter made of Section objects, and can total their question counts or
 * flatten their question id lists. It is Parcelable, but it sends the whole section list as one
 * Serializable, so Section must be serializable for writeToParcel to succeed.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramevel.domain.beans.jsonreceive.QuestionIdSectionIdList;

import java.util.ArrayList;
import java.util.List;

public class Chapter implements Parcelable{
	private int ChapterId;
	private String ChapterName;
	private ArrayList<Section> SectionList;
	
	public Chapter() {}
	
	@SuppressWarnings("unchecked")
	private Chapter(Parcel source) {
		ChapterId = source.readInt();
		ChapterName = source.readString();
		// The unchecked cast trusts that the third parcel value is the list written by
		// writeToParcel.
		SectionList = (ArrayList<Section>)source.readSerializable();
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList<QuestionIdSectionIdList> getAllQuestionId() {
		ArrayList<QuestionIdSectionIdList> list = new ArrayList<QuestionIdSectionIdList>();
		// Iterates SectionList directly, so a chapter whose list was never set throws
		// NullPointerException. Sections with a null question id list are skipped. For two
		// sections holding two entries and one entry, the result has three entries in section
		// order.
		for (Section s : SectionList) {
			List<QuestionIdSectionIdList> questionIdList = s.getQuestionIdSectionIdList();
			if (questionIdList != null) {
				for (QuestionIdSectionIdList questionIdSectionId : questionIdList) {
					list.add(questionIdSectionId);
				}
			}
		}
		return list;
	}
	
	public int getChapterId() {
		return ChapterId;
	}

	public String getChapterName() {
		return ChapterName;
	}

	/**
	 * 获取所有节所有索引的试题数目
	 */
	public int getQuestionNum() {
		int num = 0;
		// Sums each section's count: sections with 3, 0 and 5 questions give 8, and an empty list
		// gives 0.
		for (Section s : SectionList) {
			num += s.getQuestionNum();
		}
		return num;
	}

	public List<Section> getSectionList() {
		return SectionList;
	}

	public void setChapterId(int chapterId) {
		ChapterId = chapterId;
	}

	public void setChapterName(String chapterName) {
		ChapterName = chapterName;
	}

	public void setSectionList(ArrayList<Section> sectionList) {
		SectionList = sectionList;
	}



	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ChapterId);
		dest.writeString(ChapterName);
		// Serialises the list together with every section in it, as the third value, matching the
		// read order in the Parcel constructor.
		dest.writeSerializable(SectionList);
	}
	
	public static final Creator<Chapter> CREATOR = new Creator<Chapter>() {
            public Chapter createFromParcel(Parcel source) {
            	return new Chapter(source);
            }

            public Chapter[] newArray(int size) {
            	return new Chapter[size];
            }
        };
}
