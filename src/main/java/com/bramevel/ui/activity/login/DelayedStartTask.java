/*
 * Last step of the different-user login path: run on the activity's handler after the delay, it
 * hides loading, starts the chosen home screen and finishes ActivityLogin through ActivityStack.
 */
package com.bramevel.ui.activity.login;

import com.bramevel.ui.base.ActivityStack;

class DelayedStartTask implements Runnable {
    final SaveAndNavigateTask saveTask;

    DelayedStartTask(SaveAndNavigateTask saveAndNavigateTask) {
        this.saveTask = saveAndNavigateTask;
    }

    @Override
    public void run() {
        saveTask.loginTask.activity.dismissLoading();
        saveTask.loginTask.activity.startActivity(saveTask.loginTask.intent);
        ActivityStack.getInstance().finishActivities(ActivityLogin.class);
    }
}
