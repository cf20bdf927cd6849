/*
 * Base for plain Rx activities that report start, stop, focus and back presses to MonitorManager,
 * and expose getActionTitle as the monitoring title. Its LoadingView methods do nothing, and its
 * Rx bindings end when the activity is destroyed.
 */
package com.bramevel.ui.base;

import android.content.Context;

import com.bramevel.host.LoadingView;
import com.bramevel.tracking.MonitorManager;
import com.bramevel.tracking.MonitorTitleProvider;
import com.trello.rxlifecycle2.components.RxActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * 说明：Activity的父类
 */
public abstract class BaseMonitorActivity extends RxActivity implements MonitorTitleProvider, LoadingView {
    protected abstract String getActionTitle();

    @Override
    public <T> LifecycleTransformer<T> bindToRxLifecycle() {
        // Streams composed with this transformer complete at DESTROY rather than at the stop event
        // that matches their subscription.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public String getMonitorActionTitle() {
        return getActionTitle();
    }

    @Override
    public Context getRequestContext() {
        // Returns the application context, not the activity.
        return getApplicationContext();
    }

    @Override
    public void onBackPressed() {
        MonitorManager.getInstance(this).onLeaveHome(this);
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reported after super.onStart, while onStop reports before super.onStop, so the monitor
        // sees the activity only while it is started.
        MonitorManager.getInstance(this).onActivityResumed(this);
    }

    @Override
    protected void onStop() {
        MonitorManager.getInstance(this).onActivityStopped(this);
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        MonitorManager.getInstance(this).onFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMsg(String msg) {
    }
}
