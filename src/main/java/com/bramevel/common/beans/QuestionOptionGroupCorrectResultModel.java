package com.bramevel.common.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramevel.common.beans.jsonreceive.PictureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable so correction results can be passed in an Intent. The only constructor takes a
 * Parcel, so Java supplies no no-argument constructor for this class.
 */
public class QuestionOptionGroupCorrectResultModel implements Parcelable {
	/** 题组ID */
	private int QuestionOptionGroupId;
	/** 题组结果类型 */
	private int CorrectResultType;
	/** 批改类型 */
	private int CorrectType;
	/**习题展现类型*/
	private int QuestionDisplayTypeId;
	/** UserAnswer (string, optional): 用户答案填空或读写会用到 ,*/
	private String UserAnswer;
	/** UserAnswerPictures (Array[PictureInfo], optional): 用户答案图片 ,*/
	private List<PictureInfo> UserAnswerPictures;

	/**
	 * @return the correctResultType
	 */
	public int getCorrectResultType() {
		return CorrectResultType;
	}

	/**
	 * @return the correctType
	 */
	public int getCorrectType() {
		return CorrectType;
	}

	/**
	 * @return the questionDisplayTypeId
	 */
	public int getQuestionDisplayTypeId() {
		return QuestionDisplayTypeId;
	}

	/**
	 * @return the questionOptionGroupId
	 */
	public int getQuestionOptionGroupId() {
		return QuestionOptionGroupId;
	}

	/**
	 * @return the userAnswer
	 */
	public String getUserAnswer() {
		return UserAnswer;
	}

	/**
	 * @return the userAnswerPictures
	 */
	public List<PictureInfo> getUserAnswerPictures() {
		return UserAnswerPictures;
	}

	/**
	 * @param correctResultType
	 *            the correctResultType to set
	 */
	public void setCorrectResultType(int correctResultType) {
		CorrectResultType = correctResultType;
	}

	/**
	 * @param correctType
	 *            the correctType to set
	 */
	public void setCorrectType(int correctType) {
		CorrectType = correctType;
	}

	/**
	 * @param questionDisplayTypeId
	 *            the questionDisplayTypeId to set
	 */
	public void setQuestionDisplayTypeId(int questionDisplayTypeId) {
		QuestionDisplayTypeId = questionDisplayTypeId;
	}

	/**
	 * @param questionOptionGroupId
	 *            the questionOptionGroupId to set
	 */
	public void setQuestionOptionGroupId(int questionOptionGroupId) {
		QuestionOptionGroupId = questionOptionGroupId;
	}

	/**
	 * @param userAnswer
	 *            the userAnswer to set
	 */
	public void setUserAnswer(String userAnswer) {
		UserAnswer = userAnswer;
	}

	/**
	 * @param userAnswerPictures
	 *            the userAnswerPictures to set
	 */
	public void setUserAnswerPictures(List<PictureInfo> userAnswerPictures) {
		UserAnswerPictures = userAnswerPictures;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is the Parcel layout: four ints, UserAnswer, then the picture list. The
		// Parcel constructor reads in the same order, so change both together.
		dest.writeInt(QuestionOptionGroupId);
		dest.writeInt(CorrectResultType);
		dest.writeInt(CorrectType);
		dest.writeInt(QuestionDisplayTypeId);
		dest.writeString(UserAnswer);
		// A null list is written as an empty one, so after a round trip UserAnswerPictures is
		// never null, and null and empty arrive the same.
		dest.writeTypedList(UserAnswerPictures == null ? new ArrayList<PictureInfo>() : UserAnswerPictures);
	}

	public static final Creator<QuestionOptionGroupCorrectResultModel> CREATOR = new Creator<QuestionOptionGroupCorrectResultModel>() {
		@Override
		public QuestionOptionGroupCorrectResultModel createFromParcel(Parcel source) {
			return new QuestionOptionGroupCorrectResultModel(source);
		}

		@Override
		public QuestionOptionGroupCorrectResultModel[] newArray(int size) {
			return new QuestionOptionGroupCorrectResultModel[size];
		}
	};

	public QuestionOptionGroupCorrectResultModel(Parcel source) {

		// Must mirror writeToParcel field for field; the list is read last because it was written
		// last.
		QuestionOptionGroupId = source.readInt();
		CorrectResultType = source.readInt();
		CorrectType = source.readInt();
		QuestionDisplayTypeId = source.readInt();
		UserAnswer = source.readString();
		// readTypedList fills an existing list
		UserAnswerPictures = new ArrayList<PictureInfo>();
		source.readTypedList(UserAnswerPictures, PictureInfo.CREATOR);
	}
}
