/*
 * Push SDK callback for BindAccountTask that only logs whether binding the alias built from the
 * task's userId succeeded or failed, with the current thread id.
 */
package com.bramevel.ui.activity.login;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;

class BindAccountCallback implements CommonCallback {

    final BindAccountTask task;

    BindAccountCallback(BindAccountTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String s) {
        Log.e("alb", "bing success:MOTK_User_" + task.userId + "id:" + Thread.currentThread().getId());
    }

    @Override
    public void onFailed(String s, String s1) {
        Log.e("alb", "bing failed:" + s + "id:" + Thread.currentThread().getId());
    }
}
