/*
 * Reports the result of checking a binding code: whether the code was correct and whether the
 * error-count limit was exceeded. Both flags can be passed through a Parcel.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class CodeValidateModel extends ApiResult implements Parcelable{
	/**
	 * 是否超过错误限制(true:超过,false:未超过)
	 */
	private boolean ExceedErrorCountLimit;
	/**
	 * 绑定码是否正确(true:正确,false:错误)
	 */
	private boolean IsCorrect;

	public boolean isExceedErrorCountLimit() {
		return ExceedErrorCountLimit;
	}

	public void setExceedErrorCountLimit(boolean exceedErrorCountLimit) {
		ExceedErrorCountLimit = exceedErrorCountLimit;
	}

	public void setCorrect(boolean correct) {
		IsCorrect = correct;
	}

	public boolean getIsCorrect() {
		return IsCorrect;
	}

	public CodeValidateModel(){

	}

	/**
	 * Reads the two flags as ints in write order, and only 1 counts as true. Nothing inherited
	 * from ApiResult is written or read, so a parcelled copy carries just these two values.
	 */
	protected CodeValidateModel(Parcel in) {
		ExceedErrorCountLimit = in.readInt() == 1;
		IsCorrect = in.readInt() == 1;
	}

	public static final Creator<CodeValidateModel> CREATOR = new Creator<CodeValidateModel>() {
		@Override
		public CodeValidateModel createFromParcel(Parcel in) {
			return new CodeValidateModel(in);
		}

		@Override
		public CodeValidateModel[] newArray(int size) {
			return new CodeValidateModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(ExceedErrorCountLimit ? 1 : 0);
		out.writeInt(IsCorrect ? 1 : 0);
	}
}
