/*
 * Extends ApiResult with an ExBookStatus code and an OrderNumber, and can be passed in a Parcel.
 * Only these two fields are written to the Parcel, so ApiResultType and ResultMessage inherited
 * from ApiResult come back as 0 and null after unparceling.
 */
package com.bramevel.domain.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyExBookModel extends ApiResult implements Parcelable {
    /**
     * The status codes are not contiguous: 1 to 3, then 98, 99, 100 and 101. Code that maps
     * statuses to anything should not assume a dense range.
     */
    public static final int SUCCESS = 1;
    public static final int WAIT_PAY = 2;
    public static final int OFF_SHELVE = 3;
    public static final int CLOSE = 99;
    public static final int PAY_FAILURE = 98;
    public static final int PARENT_PAY_SEND = 100;
    public static final int NOT_EXISTS = 101;
    public int ExBookStatus;
    public String OrderNumber;

    public BuyExBookModel() {
    }

    public int getExBookStatus() {
        return ExBookStatus;
    }

    public void setExBookStatus(int exBookStatus) {
        ExBookStatus = exBookStatus;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ExBookStatus);
        dest.writeString(this.OrderNumber);
    }

    /**
     * Reads the int before the String, matching writeToParcel. The inherited ApiResult fields are
     * left at their defaults.
     */
    protected BuyExBookModel(Parcel in) {
        this.ExBookStatus = in.readInt();
        this.OrderNumber = in.readString();
    }

    public static final Parcelable.Creator<BuyExBookModel> CREATOR = new Parcelable.Creator<BuyExBookModel>() {
        public BuyExBookModel createFromParcel(Parcel source) {
            return new BuyExBookModel(source);
        }

        public BuyExBookModel[] newArray(int size) {
            return new BuyExBookModel[size];
        }
    };
}
