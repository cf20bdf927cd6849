/*
 * Event carrying a Bundle plus either an email-verified flag or a page type, depending on which of
 * the three constructors built it. Fields the chosen constructor skips keep their initializers,
 * isEmailVerified true and pageType 0, so the single-argument form reports a verified login with
 * page type 0.
 */
package com.bramevel.common.event;

import android.os.Bundle;

/**
 * 登录退出事件 参数表示是否邮箱验证通过
 * isEmailVerified ：false 没有通过验证 true 通过了验证
 */
public class LoginResult {
    public LoginResult(Bundle binder, boolean isEmailVerified) {
        this.binder = binder;
        this.isEmailVerified = isEmailVerified;
    }
    public LoginResult(Bundle binder, int pageType) {
        this.binder = binder;
        this.pageType = pageType;
    }

    public Bundle getBinder() {
        return binder;
    }

    public boolean getIsEmailVerified() {
        return isEmailVerified;
    }

    public void setBinder(Bundle binder) {
        this.binder = binder;
    }

    public void setEmailVerified(boolean emailVerified) {
        isEmailVerified = emailVerified;
    }
    private boolean isEmailVerified = true;
    private Bundle binder;

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    private int pageType = 0;
    public LoginResult(Bundle binder){
        this.binder = binder;
    }
}
