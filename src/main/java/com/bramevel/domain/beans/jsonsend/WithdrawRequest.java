/*
 * Request bean for a withdrawal: an amount held as a double and a withdrawal password string, both
 * stored unchecked, so range and emptiness rules are left to the caller or the server.
 */
package com.bramevel.domain.beans.jsonsend;

public class WithdrawRequest extends BaseSend {
    private double WithdrawalsAmount;
    private String WithdrawalsPassword;

    public double getWithdrawalsAmount() {
        return WithdrawalsAmount;
    }

    public String getWithdrawalsPassword() {
        return WithdrawalsPassword;
    }

    public void setWithdrawalsAmount(double withdrawalsAmount) {
        WithdrawalsAmount = withdrawalsAmount;
    }

    public void setWithdrawalsPassword(String withdrawalsPassword) {
        WithdrawalsPassword = withdrawalsPassword;
    }
}
