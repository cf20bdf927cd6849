/*
 * Describes one account transaction: amount, number, status, time, type and type label. It
 * implements Parcelable so it can pass between Android components. writeToParcel and the Parcel
 * constructor handle the same six fields in the same order, and the framework calls CREATOR to
 * rebuild an instance.
 */
package com.bramevel.common.beans.jsonreceive;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountAmountTradeModel implements Parcelable {

    /**
     * 收益
     */
    public static final int REVENUE = 1;
    /**
     * 申请提现
     */
    public static final int WITHDRAW = 2;
    /**
     * 资费相关
     */
    public static final int SERVICE_COST = 3;
    /**
     * 提现 和 资费产生的金额
     */
    private double TradeAmount;
    /**
     * 交易号
     */
    private String TradeNo;
    /**
     * 交易状态
     */
    private int TradeStatus;
    /**
     * 交易发生的时间
     */
    private String TradeTime;

    /**
     * 交易类型
     */
    private int TradeType;
    /**
     * 交易类型 文字说明
     */
    private String TradeTypeName;

    /**
     * 失败
     */
    public static final int FAILURE = 0;
    /**
     * 成功
     */
    public static final int SUCCESS = 1;
    /**
     * 正在交易中
     */
    public static final int DOING = 2;


    public double getTradeAmount() {
        return TradeAmount;
    }

    public String getTradeNo() {
        return TradeNo;
    }

    public int getTradeStatus() {
        return TradeStatus;
    }

    public String getTradeTime() {
        return TradeTime;
    }

    /**
     * The type and status constants overlap in value: 1 is REVENUE as a type but SUCCESS as a
     * status. Compare each field only against its own constants.
     */
    public int getTradeType() {
        return TradeType;
    }

    public String getTradeTypeName() {
        return TradeTypeName;
    }

    public void setTradeAmount(double tradeAmount) {
        TradeAmount = tradeAmount;
    }

    public void setTradeNo(String tradeNo) {
        TradeNo = tradeNo;
    }

    public void setTradeStatus(int tradeStatus) {
        TradeStatus = tradeStatus;
    }

    public void setTradeTime(String tradeTime) {
        TradeTime = tradeTime;
    }

    public void setTradeType(int tradeType) {
        TradeType = tradeType;
    }

    public void setTradeTypeName(String tradeTypeName) {
        TradeTypeName = tradeTypeName;
    }

    /**
     * Leaves the amount at 0.0, the ints at 0 and the strings null; a status of 0 then reads as
     * FAILURE.
     */
    public AccountAmountTradeModel() {
    }

    /**
     * Reads double, string, int, string, int, string, in exactly the order writeToParcel writes
     * them. Reordering one side without the other shifts every later value into the wrong field.
     */
    protected AccountAmountTradeModel(Parcel in) {
        TradeAmount = in.readDouble();
        TradeNo = in.readString();
        TradeStatus = in.readInt();
        TradeTime = in.readString();
        TradeType = in.readInt();
        TradeTypeName = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(TradeAmount);
        dest.writeString(TradeNo);
        dest.writeInt(TradeStatus);
        dest.writeString(TradeTime);
        dest.writeInt(TradeType);
        dest.writeString(TradeTypeName);
    }

    /**
     * The framework calls createFromParcel to rebuild one instance and newArray to allocate arrays
     * whose slots start null.
     */
    public static final Creator<AccountAmountTradeModel> CREATOR = new Creator<AccountAmountTradeModel>() {
        @Override
        public AccountAmountTradeModel createFromParcel(Parcel in) {
            return new AccountAmountTradeModel(in);
        }

        @Override
        public AccountAmountTradeModel[] newArray(int size) {
            return new AccountAmountTradeModel[size];
        }
    };
}
