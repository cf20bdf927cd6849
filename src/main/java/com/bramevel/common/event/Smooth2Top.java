/*
 * Holds an Activity reference given at construction; with no setter, it cannot be replaced later.
 */
package com.bramevel.common.event;

import android.app.Activity;

public class Smooth2Top {
    private Activity mActivity;

    public Smooth2Top(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public Activity getmActivity() {
        return this.mActivity;
    }
}
