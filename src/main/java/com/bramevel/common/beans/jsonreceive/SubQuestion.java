/*
 * Holds one sub-question with its options, answer key and the user's answer, stored through
 * ORMLite and passed between Android components as a Parcelable. The type used for display and
 * grading is worked out from QuestionDisplayTypeId, and isAnswerEqual picks its compare rule from
 * that same id. Attachment ids come either from the lazy foreign collection attaIds or from the
 * list cached by addAttaID, which writes AttaID rows through AttaIDDao. A Parcel carries only part
 * of the state, so an instance rebuilt from one has no answers, counts or attachments.
 */
package com.bramevel.common.beans.jsonreceive;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.bramevel.common.beans.AttaID;
import com.bramevel.db.AttaIDDao;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SubQuestion implements Parcelable {
	/**
	 * getGroupQuestionTypeEnum can return only SingleSel, MutipleSel, Judge or ErrorCorrection.
	 */
	public enum GroupQuestionType {
		SingleSel, MutipleSel, DoubleSelection, Judge, GroupQuestionType, Unknown, ErrorCorrection
	}

	/**
	 * Local key generated by the database, separate from QuestionId; copy() carries it over
	 * unchanged.
	 */
	@DatabaseField(generatedId = true)
	private int QuestionIdLocat;

	@DatabaseField
	private long QuestionId;

	public long getQuestionId() {
		return QuestionId;
	}

	@DatabaseField
	private String QuestionContent;

	public String getQuestionContent() {
		return QuestionContent;
	}

	@DatabaseField
	private int GroupQuestionTypeEnum;

	// Derived from the display type id, not from GroupQuestionTypeEnum
	public GroupQuestionType getGroupQuestionTypeEnum() {
		// Worked cases: 9 or 13 gives Judge, 11 gives ErrorCorrection, and 2 or 12 gives
		// MutipleSel. Any unlisted value, such as 5 or the default 0, falls to SingleSel.
		int displayType = QuestionDisplayTypeId;

		switch (displayType) {
		case 1:
		case 3:
		case 4:
			return GroupQuestionType.SingleSel;
		case 2:
			return GroupQuestionType.MutipleSel;
		case 9:
		case 13:
			return GroupQuestionType.Judge;
		case 10:
		case 14:
			return GroupQuestionType.SingleSel;
		case 11:
			return GroupQuestionType.ErrorCorrection;
		case 12:
			return GroupQuestionType.MutipleSel;

		default:
			return GroupQuestionType.SingleSel;
		}
	}

	/**
	 * Returns the stored int unchanged, unlike getGroupQuestionTypeEnum, which never reads this
	 * field.
	 */
	public int getGroupQuestionTypeEnumInt() {
		return GroupQuestionTypeEnum;
	}

	public void setGroupQuestionTypeEnum(int groupQuestionTypeEnum) {
		GroupQuestionTypeEnum = groupQuestionTypeEnum;
	}

	@DatabaseField
	private int QuestionDisplayTypeId;

	public int getQuestionDisplayTypeId() {
		return QuestionDisplayTypeId;
	}

	public void setQuestionDisplayTypeId(int questionDisplayTypeId) {
		QuestionDisplayTypeId = questionDisplayTypeId;
	}

	@DatabaseField
	private boolean IsSubjective;

	public boolean isSubjective() {
		return IsSubjective;
	}

	public void setQuestionId(long questionId) {
		QuestionId = questionId;
	}

	public void setQuestionContent(String questionContent) {
		QuestionContent = questionContent;
	}

	public void setIsSubjective(boolean isSubjective) {
		IsSubjective = isSubjective;
	}

	/**
	 * Lazy ORMLite collection of AttaID rows; getAttaIds reads it only while attaIdlist is null.
	 */
	@ForeignCollectionField(eager = false)
	private Collection<AttaID> attaIds;

	/**
	 * Lazy option rows that getQuestionOptionGroups copies into QuestionOptionGroups on first use.
	 */
	@ForeignCollectionField(eager = false)
	private Collection<QuestionOptionDo> OptionsCol;

	private List<QuestionOptionDo> QuestionOptionGroups;

	@DatabaseField
	private String Answer;

	@DatabaseField
	private String UserAnswer;

	/**
	 * Foreign link to the parent QuestionDetail; ORMLite stores the parent's id in this row.
	 */
	@DatabaseField(foreign = true)
	private QuestionDetail optionDetail;

	/**
	 * A null UserAnswer is read as "", so an unanswered sub-question is judged wrong. For display
	 * type 10, Answer must be non-null; the user answer is split on ',' and the key on ';', and the
	 * parts are compared pairwise in order. So "A,B" matches "A;B" but not "B;A". Every other type
	 * needs an exact string match.
	 */
	public boolean isAnswerEqual() {
		if (this.QuestionDisplayTypeId == 10) {
			// String.split drops trailing empty parts, so "A,B," gives two parts. An empty user
			// answer gives one empty part, which cannot equal a non-empty key part.
			String[] strSelOptons = getUserAnswer().split(",");
			String[] strErrorOptons = Answer.split(";");
			if (strSelOptons.length != strErrorOptons.length) {
				return false;
			}
			for (int i = 0; i < strSelOptons.length; i++) {
				if (!strSelOptons[i].equals(strErrorOptons[i])) {
					return false;
				}
			}
			return true;
		} else {
			// A null Answer makes equals return false, so a missing key never matches, not even an
			// empty user answer.
			return getUserAnswer().equals(Answer);
		}
	}

	@DatabaseField
	public int WrongCount;
	@DatabaseField
	public int TotalCount;
	@DatabaseField
	public String MaxErrorCountQuestionOptionId; // 错误的选项Id

	public String getMaxErrorCountQuestionOptionId() {
		return MaxErrorCountQuestionOptionId;
	}

	public QuestionDetail getOptionDetail() {
		return optionDetail;
	}

	public Collection<QuestionOptionDo> getOptionsCol() {
		return OptionsCol;
	}

	public List<QuestionOptionDo> getQuestionOptionGroups() {
		// Copies only once. A null or empty OptionsCol leaves the field null, so the method
		// returns null and tries again on the next call. After a copy, later changes to OptionsCol
		// are not seen here.
		if (QuestionOptionGroups == null) {
			if (OptionsCol != null && OptionsCol.size() > 0) {
				QuestionOptionGroups = new ArrayList<QuestionOptionDo>(
						OptionsCol);
			}
		}
		return QuestionOptionGroups;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public String getUserAnswer() {
		// Callers get "" instead of null.
		if (UserAnswer == null) {
			return "";
		}
		return UserAnswer;
	}

	public int getWrongCount() {
		return WrongCount;
	}

	public void setAnswer(String answer) {
		Answer = answer;
	}

	public void setAttaIds(Collection<AttaID> foreignCollection) {
		attaIds = foreignCollection;
	}

	public void setMaxErrorCountQuestionOptionId(
			String maxErrorCountQuestionOptionId) {
		MaxErrorCountQuestionOptionId = maxErrorCountQuestionOptionId;
	}

	public void setOptionDetail(QuestionDetail questionDetail) {
		this.optionDetail = questionDetail;
	}

	public void setOptionsCol(Collection<QuestionOptionDo> optionsCol) {
		OptionsCol = optionsCol;
	}

	public void setQuestionIdLocat(int questionIdLocat) {
		QuestionIdLocat = questionIdLocat;
	}

	public void setQuestionOptionGroups(
			List<QuestionOptionDo> questionOptionGroups) {
		QuestionOptionGroups = questionOptionGroups;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}

	public void setUserAnswer(String userAnswer) {
		UserAnswer = userAnswer;
	}

	public void setWrongCount(int wrongCount) {
		WrongCount = wrongCount;
	}

	public String getAnswer() {
		return Answer;
	}

	public int getQuestionIdLocat() {
		return QuestionIdLocat;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The field order here must match the Parcel constructor read for read. A new field goes
		// at the same place in both.
		out.writeLong(QuestionId);
		out.writeString(QuestionContent);
		out.writeInt(GroupQuestionTypeEnum);
		out.writeInt(QuestionDisplayTypeId);
		// Goes through the getter so options still held only in OptionsCol are copied first. A
		// null list is written as null and comes back null from createTypedArrayList.
		out.writeTypedList(getQuestionOptionGroups());
		out.writeByte((byte) (IsSubjective ? 1 : 0));
		out.writeInt(QuestionDoingType);
	}

	public static final Parcelable.Creator<SubQuestion> CREATOR = new Parcelable.Creator<SubQuestion>() {
		public SubQuestion createFromParcel(Parcel in) {
			return new SubQuestion(in);
		}

		public SubQuestion[] newArray(int size) {
			return new SubQuestion[size];
		}
	};

	/**
	 * Only CREATOR calls this. Fields missing from the Parcel keep Java defaults: Answer and
	 * UserAnswer are null and the counts are 0.
	 */
	private SubQuestion(Parcel in) {
		QuestionId = in.readLong();
		QuestionContent = in.readString();
		GroupQuestionTypeEnum = in.readInt();
		QuestionDisplayTypeId = in.readInt();
		// Read in the same order as writeToParcel
		QuestionOptionGroups = in.createTypedArrayList(QuestionOptionDo.CREATOR);
		// Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
		IsSubjective = in.readByte() == 0 ? false : true;
		QuestionDoingType = in.readInt();
	}

	public SubQuestion() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Cache of the ids last passed to addAttaID. While it is non-null, getAttaIds ignores attaIds.
	 */
	private List<Integer> attaIdlist;
	private List<PictureInfo> Pictures;

	/**
	 * Passes each id that getAttaIds reports to deleteByAttaID. Then, for each new id that
	 * queryForId does not find, it adds an AttaID linked to this sub-question, and finally caches
	 * the new list. With a null list the old ids are still passed on and the cache becomes null,
	 * so getAttaIds goes back to reading attaIds.
	 */
	public void addAttaID(Context context, List<Integer> attaIdlist) {
		AttaIDDao attaIdDao = new AttaIDDao(context);
		// This must run before attaIdlist is overwritten, so the old ids come from the previous
		// call's list if there is one, and otherwise from the foreign collection.
		List<Integer> storedIds = getAttaIds();
		if (storedIds != null && storedIds.size() > 0) {
			for (Integer id : storedIds) {
				attaIdDao.deleteByAttaID(id);
			}
		}
		if (attaIdlist != null) {
			AttaID attaID = null;
			for (Integer id : attaIdlist) {
				attaID = (AttaID) attaIdDao.queryForId(id);
				if (attaID == null) {
					attaID = new AttaID();
					attaID.setAttaId(id);
					attaID.setQuestionOptionGroup(this);
					attaIdDao.add(attaID);
				}
			}
		}
		// Set last, after the DAO calls; if one of them throws, the cache keeps the previous list.
		this.attaIdlist = attaIdlist;
	}

	/**
	 * Returns the cached list itself, not a copy. From attaIds it builds a new list on each call,
	 * which is empty for an empty collection. It returns null only when both sources are null.
	 */
	public List<Integer> getAttaIds() {
		if (attaIdlist != null) {
			return attaIdlist;
		} else if (attaIds != null) {
			List<AttaID> listAttaIds = new ArrayList<AttaID>(attaIds);
			List<Integer> Ids = new ArrayList<Integer>();
			if (listAttaIds.size() > 0) {
				for (AttaID attaID : listAttaIds) {
					Ids.add(attaID.getAttaId());
				}
			}
			return Ids;
		}
		return null;
	}

	public List<PictureInfo> getPictures() {
		return Pictures;
	}

	/**
	 * Kept in memory and in the Parcel only, not as a database column.
	 */
	private int QuestionDoingType;

	public int getQuestionDoingType() {
		return QuestionDoingType;
	}

	public void setQuestionDoingType(int questionDoingType) {
		QuestionDoingType = questionDoingType;
	}

	@DatabaseField
	private int correctResultType;

	public int getCorrectResultType() {
		return correctResultType;
	}

	public void setCorrectResultType(int correctResultType) {
		this.correctResultType = correctResultType;
	}

	public void setPictures(List<PictureInfo> pictures) {
		Pictures = pictures;
	}

	public SubQuestion copy() {
		// Shallow copy: OptionsCol, QuestionOptionGroups and optionDetail are the same objects in
		// both instances. attaIds, attaIdlist and Pictures are not set and stay null.
		SubQuestion subQuestion = new SubQuestion();
		subQuestion.setAnswer(Answer);
		subQuestion.setUserAnswer(UserAnswer);
		subQuestion.setGroupQuestionTypeEnum(GroupQuestionTypeEnum);
		subQuestion.setIsSubjective(IsSubjective);
		subQuestion.setMaxErrorCountQuestionOptionId(MaxErrorCountQuestionOptionId);
		subQuestion.setOptionDetail(optionDetail);
		subQuestion.setOptionsCol(OptionsCol);
		subQuestion.setQuestionDisplayTypeId(QuestionDisplayTypeId);
		subQuestion.setQuestionContent(QuestionContent);
		subQuestion.setQuestionId(QuestionId);
		subQuestion.setQuestionIdLocat(QuestionIdLocat);
		subQuestion.setTotalCount(TotalCount);
		subQuestion.setWrongCount(WrongCount);
		subQuestion.setQuestionOptionGroups(QuestionOptionGroups);
		subQuestion.setQuestionDoingType(QuestionDoingType);
		subQuestion.setCorrectResultType(correctResultType);
		return subQuestion;
	}
}
