/*
 * UI-thread step after the old session is cleared: stores the new login through saveLoginPrefs,
 * loads courses when the intent's USERTYPE is 2, and schedules DelayedStartTask after 2000 ms for
 * students or 100 ms otherwise.
 */
package com.bramevel.ui.activity.login;

import com.bramevel.util.course.CourseManager;

class SaveAndNavigateTask implements Runnable {
    final LoginNavigateTask loginTask;

    SaveAndNavigateTask(LoginNavigateTask loginNavigateTask) {
        this.loginTask = loginNavigateTask;
    }

    @Override
    public void run() {
        loginTask.activity.saveLoginPrefs(loginTask.preferences);
        if (loginTask.intent.getIntExtra("USERTYPE", -1) == 2) {
            CourseManager.getInstance(loginTask.activity).ensureLoaded();
        }
        loginTask.activity.handler.postDelayed(new DelayedStartTask(this), loginTask.intent.getIntExtra("USERTYPE", -1) == 2 ? 2000 : 100);
    }
}
