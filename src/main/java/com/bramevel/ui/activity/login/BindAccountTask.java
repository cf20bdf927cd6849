/*
 * Binds the push service account alias for one user id; exceptions from the push SDK are caught
 * and dropped, so a failed bind never reaches the login flow.
 */
package com.bramevel.ui.activity.login;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

class BindAccountTask implements Runnable {
    final String userId;

    BindAccountTask(ActivityLogin activityLogin, String userId) {
        this.userId = userId;
    }

    @Override
    public void run() {
        try {
            PushServiceFactory.getCloudPushService().bindAccount("MOTK_User_" + userId, new BindAccountCallback(this));
        } catch (Exception ignored) {
        }
    }
}
