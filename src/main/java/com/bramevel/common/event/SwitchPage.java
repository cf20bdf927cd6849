/*
 * Names a LoginPage target with an optional Bundle and an optional PopupWindow. Neither
 * constructor takes the PopupWindow, so it stays null until setPopupWindow is called, and the
 * one-argument constructor also leaves the bundle null.
 */
package com.bramevel.common.event;

import android.os.Bundle;
import android.widget.PopupWindow;

public class SwitchPage {
    private Bundle bundle;
    private LoginPage page;
    private PopupWindow popupWindow;

    public SwitchPage(LoginPage page) {
        this.page = page;
    }

    public SwitchPage(LoginPage page, Bundle bundle) {
        this.page = page;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return this.bundle;
    }

    public LoginPage getPage() {
        return this.page;
    }

    public PopupWindow getPopupWindow() {
        return this.popupWindow;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setPage(LoginPage page) {
        this.page = page;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /**
     * Targets for SwitchPage; a separate type from SwitchClassPage.Page, so the compiler keeps the
     * two apart.
     */
    public enum LoginPage {
        LOGIN,
        LOGIN_QQ,
        GETBACKPWD,
        GETBACKPWD2,
        PSWGETBACKEMAIL,
        REGISTERSTUDENT,
        LOGINPHONE,
        NICKPWD,
        BINDING
    }
}
