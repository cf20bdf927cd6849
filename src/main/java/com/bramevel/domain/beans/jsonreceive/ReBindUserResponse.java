/*
 * Holds a rebind-user reply as a result code and a count of wrong password entries. Three public
 * constants name the result codes 1, 2 and 3.
 */
package com.bramevel.domain.beans.jsonreceive;

public class ReBindUserResponse {


    /**
     *恢复绑定失败
     */
    public static final int PWD_ERROR = 3;
    /**
     * 已绑定用户
     */
    public static final int BEEN_BOUND = 2;

    /**
     * 绑定用户成功
     */
    public static final int BIND_SUCCESS = 1;
    private int PwdErrorCount;// 密码错误次数
    private int ReBindUserResult; // 是否恢复绑定用户结果

    public int getPwdErrorCount() {
        return PwdErrorCount;
    }

    public int getReBindUserResult() {
        return ReBindUserResult;
    }

    public void setPwdErrorCount(int pwdErrorCount) {
        PwdErrorCount = pwdErrorCount;
    }

    public void setReBindUserResult(int reBindUserResult) {
        ReBindUserResult = reBindUserResult;
    }
}
