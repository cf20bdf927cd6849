/*
 * First step when a different user logs in: runs on the shared executor, clears the previous
 * user's session there, then hands off to SaveAndNavigateTask on the UI thread with the activity,
 * preferences and home intent.
 */
package com.bramevel.ui.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;

import com.bramevel.util.UserManager;

class LoginNavigateTask implements Runnable {
    final ActivityLogin activity;
    final SharedPreferences preferences;
    final Intent intent;

    LoginNavigateTask(ActivityLogin activityLogin, SharedPreferences sp, Intent finalIntent) {
        this.activity = activityLogin;
        this.preferences = sp;
        this.intent = finalIntent;
    }

    @Override
    public void run() {
        UserManager.getInstance().clearUserSession(activity);
        activity.runOnUiThread(new SaveAndNavigateTask(this));
    }
}
