/*
 * Carries one order's details on top of ApiResult and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must always change
 * together. Nothing from ApiResult is written or read here.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderInfoDetailModel extends ApiResult implements Parcelable{
	private String CreateDate;
	private String ExpireDate;
	private String OrderCodeUrl;
	private String OrderNumber;
	private int OrderStatus;
	private String PayDate;
	private float TotalPrice;
	private List<SellerBean> Seller;


	/**
	 * The no-argument constructor is left empty so the object can also be built first and then
	 * filled through the setters.
	 */
	public OrderInfoDetailModel() {

	}

	/**
	 * Reads values in exactly the order writeToParcel writes them. Swapping two reads of the same
	 * type would silently put data in the wrong field, and a type mismatch would misread the rest
	 * of the parcel.
	 */
	protected OrderInfoDetailModel(Parcel in) {
		CreateDate = in.readString();
		ExpireDate = in.readString();
		OrderCodeUrl = in.readString();
		OrderNumber = in.readString();
		OrderStatus = in.readInt();
		PayDate = in.readString();
		TotalPrice = in.readFloat();
		// A fresh list is created first because readList fills an existing list rather than
		// returning one. The SellerBean class loader is passed so the entries can be resolved.
		Seller = new ArrayList<SellerBean>();
		in.readList(Seller, SellerBean.class.getClassLoader());
	}

	/**
	 * Android uses this to rebuild instances from a parcel; newArray only allocates an array of
	 * nulls of the requested size.
	 */
	public static final Creator<OrderInfoDetailModel> CREATOR = new Creator<OrderInfoDetailModel>() {
		@Override
		public OrderInfoDetailModel createFromParcel(Parcel in) {
			return new OrderInfoDetailModel(in);
		}

		@Override
		public OrderInfoDetailModel[] newArray(int size) {
			return new OrderInfoDetailModel[size];
		}
	};

	public String getCreateDate() {
		return CreateDate;
	}

	public String getExpireDate() {
		return ExpireDate;
	}

	public String getOrderCodeUrl() {
		return OrderCodeUrl;
	}

	public String getOrderNumber() {
		return OrderNumber;
	}

	public int getOrderStatus() {
		return OrderStatus;
	}

	public String getPayDate() {
		return PayDate;
	}

	public List<SellerBean> getSeller() {
		return Seller;
	}

	public float getTotalPrice() {
		return TotalPrice;
	}

	public void setCreateDate(String CreateDate) {
		this.CreateDate = CreateDate;
	}

	public void setExpireDate(String ExpireDate) {
		this.ExpireDate = ExpireDate;
	}

	public void setOrderCodeUrl(String OrderCodeUrl) {
		this.OrderCodeUrl = OrderCodeUrl;
	}

	public void setOrderNumber(String OrderNumber) {
		this.OrderNumber = OrderNumber;
	}

	public void setOrderStatus(int OrderStatus) {
		this.OrderStatus = OrderStatus;
	}

	public void setPayDate(String PayDate) {
		this.PayDate = PayDate;
	}

	public void setSeller(List<SellerBean> Seller) {
		this.Seller = Seller;
	}

	public void setTotalPrice(float TotalPrice) {
		this.TotalPrice = TotalPrice;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(CreateDate);
		dest.writeString(ExpireDate);
		dest.writeString(OrderCodeUrl);
		dest.writeString(OrderNumber);
		dest.writeInt(OrderStatus);
		dest.writeString(PayDate);
		dest.writeFloat(TotalPrice);
		dest.writeList(Seller);
	}

	// Serializable so that writeList/readList can marshal the sellers
	public static class SellerBean implements Serializable {

		private List<Integer> ExerciseBookIds;
		private String UserFace;
		private int UserId;
		private String UserTrueName;

		public List<Integer> getExerciseBookIds() {
			return ExerciseBookIds;
		}

		public String getUserFace() {
			return UserFace;
		}

		public int getUserId() {
			return UserId;
		}

		public String getUserTrueName() {
			return UserTrueName;
		}

		public void setExerciseBookIds(List<Integer> ExerciseBookIds) {
			this.ExerciseBookIds = ExerciseBookIds;
		}

		public void setUserFace(String UserFace) {
			this.UserFace = UserFace;
		}

		public void setUserId(int UserId) {
			this.UserId = UserId;
		}

		public void setUserTrueName(String UserTrueName) {
			this.UserTrueName = UserTrueName;
		}

	}
}
