/*
 * Holds a withdrawal outcome: a Status code and a PasswordErrors count, both set and read as plain
 * ints. The constants give names to the status codes, but nothing in the class checks Status
 * against them.
 */
package com.bramevel.domain.beans.jsonreceive;

public class WithdrawResultModel {
    /**成功**/
    public static final int SUCCESS = 1;
    /**超过密码错误次数**/
    public static final int OVER_PWD_ERROR_TIME = -1;
    /**密码错误**/
    public static final int PASSWORD_ERROR = 2;
    /**提现金额低于最小额度**/
    public static final int WITHDRAWAMOUNTLIMIT = 3;
    /**提现次数超出限制**/
    public static final int WITHDRAW_COUNTLIMIT = 4;
    /** 申请提现金额不能大于余额 **/
    public static final int INSUFFICIENTBALANCE = 5;
    /** 您的操作过于频繁，请稍后再试 **/
    public static final int OPERATE_FREQUENTLY = 6;
    /** 该账户与绑定的提现账户不相同 **/
    public static final int WITHDRAWRELATEERROR = 7;

    /**
     * A count kept next to Status. Nothing here compares it with any limit.
     */
    private int PasswordErrors;
    private int Status;

    public void setPasswordErrors(int PasswordErrors) {
        this.PasswordErrors = PasswordErrors;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getPasswordErrors() {
        return PasswordErrors;
    }

    public int getStatus() {
        return Status;
    }


}
