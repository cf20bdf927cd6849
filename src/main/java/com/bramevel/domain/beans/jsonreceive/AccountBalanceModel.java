/*
 * Holds a balance amount together with withdrawal bounds (a maximum amount, a minimum amount, a
 * maximum count, and a further limit amount and limit count), and can be passed between Android
 * components inside a Parcel. A Parcel stores no field names, so writeToParcel and the Parcel
 * constructor must handle the six fields in the same order and with the same types. CREATOR is
 * what the platform uses to rebuild instances from a Parcel.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountBalanceModel implements Parcelable {
	private double Amount;
	private double WithdrawMaxAmount;
	private int WithdrawMaxCount;
	private double WithdrawMinAmount;
	private double WithdrawMaxLimitAmount;
	private int WithdrawMaxLimitCount;
	/**
	 * The public no-argument constructor leaves every field at 0, so an instance can start empty
	 * and be filled through the setters.
	 */
	public AccountBalanceModel() {
		super();
	}

	public double getAmount() {
		return Amount;
	}

	public double getWithdrawMaxAmount() {
		return WithdrawMaxAmount;
	}

	public int getWithdrawMaxCount() {
		return WithdrawMaxCount;
	}

	public double getWithdrawMaxLimitAmount() {
		return WithdrawMaxLimitAmount;
	}

	public int getWithdrawMaxLimitCount() {
		return WithdrawMaxLimitCount;
	}

	public double getWithdrawMinAmount() {
		return WithdrawMinAmount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public void setWithdrawMaxAmount(double withdrawMaxAmount) {
		WithdrawMaxAmount = withdrawMaxAmount;
	}

	public void setWithdrawMaxCount(int withdrawMaxCount) {
		WithdrawMaxCount = withdrawMaxCount;
	}

	public void setWithdrawMaxLimitAmount(double withdrawMaxLimitAmount) {
		WithdrawMaxLimitAmount = withdrawMaxLimitAmount;
	}

	public void setWithdrawMaxLimitCount(int withdrawMaxLimitCount) {
		WithdrawMaxLimitCount = withdrawMaxLimitCount;
	}

	public void setWithdrawMinAmount(double withdrawMinAmount) {
		WithdrawMinAmount = withdrawMinAmount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes two doubles, an int, two doubles, then an int. The Parcel constructor reads this
		// exact sequence, so adding or reordering a field means changing both places together.
		dest.writeDouble(this.Amount);
		dest.writeDouble(this.WithdrawMaxAmount);
		dest.writeInt(this.WithdrawMaxCount);
		dest.writeDouble(this.WithdrawMinAmount);
		dest.writeDouble(this.WithdrawMaxLimitAmount);
		dest.writeInt(this.WithdrawMaxLimitCount);
	}

	protected AccountBalanceModel(Parcel in) {
		this.Amount = in.readDouble();
		this.WithdrawMaxAmount = in.readDouble();
		this.WithdrawMaxCount = in.readInt();
		this.WithdrawMinAmount = in.readDouble();
		this.WithdrawMaxLimitAmount = in.readDouble();
		this.WithdrawMaxLimitCount = in.readInt();
	}

	/**
	 * Android finds this public static field by the name CREATOR when unparceling. newArray only
	 * allocates an array of nulls of the requested size.
	 */
	public static final Creator<AccountBalanceModel> CREATOR = new Creator<AccountBalanceModel>() {
		public AccountBalanceModel createFromParcel(Parcel source) {
			return new AccountBalanceModel(source);
		}

		public AccountBalanceModel[] newArray(int size) {
			return new AccountBalanceModel[size];
		}
	};
}
