/*
 * Gives the same monitoring as BaseMonitorFragmentActivity on top of SlidingFragmentActivity.
 * MonitorManager receives start, stop, focus and back events, and StatService receives resume and
 * pause. getActionTitle gives the monitoring title. It adds no SoftKeyboardAdjuster hook, and its
 * LoadingView methods do nothing.
 */
package com.bramevel.ui.base;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.bramevel.host.LoadingView;
import com.bramevel.tracking.MonitorManager;
import com.bramevel.tracking.MonitorTitleProvider;
import com.bramevel.ui.view.slidingmenu.SlidingFragmentActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleTransformer;

public abstract class BaseMonitorSlidingFragmentActivity extends SlidingFragmentActivity implements MonitorTitleProvider, LoadingView {
    protected abstract String getActionTitle();

    @Override
    public <T> LifecycleTransformer<T> bindToRxLifecycle() {
        // Bound streams complete when the activity reaches DESTROY.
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
        return getApplicationContext();
    }

    @Override
    public void onBackPressed() {
        // Reports to MonitorManager, then runs the default back handling.
        MonitorManager.getInstance(this).onLeaveHome(this);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The StatService calls run after the super lifecycle call.
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onStart() {
        // Reported before super.onStart, while onStop reports after super.onStop.
        MonitorManager.getInstance(this).onActivityResumed(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MonitorManager.getInstance(this).onActivityStopped(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        MonitorManager.getInstance(this).onFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Empty, so calls through LoadingView do nothing unless a subclass overrides it.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showMsg(String msg) {
    }
}
