/*
 * Base for support-library Rx fragment activities. It reports lifecycle, focus and back presses to
 * MonitorManager, reports page resume and pause to Baidu StatService, and attaches
 * SoftKeyboardAdjuster whenever a content view is set. getActionTitle supplies the monitoring
 * title. The LoadingView methods are empty, so a subclass such as BaseFragmentActivity provides
 * the working ones.
 */
package com.bramevel.ui.base;

import android.content.Context;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.bramevel.host.LoadingView;
import com.bramevel.tracking.MonitorManager;
import com.bramevel.tracking.MonitorTitleProvider;
import com.bramevel.util.SoftKeyboardAdjuster;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleTransformer;

public abstract class BaseMonitorFragmentActivity extends RxFragmentActivity implements MonitorTitleProvider, LoadingView {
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
        MonitorManager.getInstance(this).onLeaveHome(this);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both StatService calls run after their super lifecycle call, pairing each visit's resume
        // with its pause.
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onStart() {
        // Unlike BaseMonitorActivity, this reports before super.onStart, and onStop reports after
        // super.onStop.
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

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Attached once the view is in place, on every call, for both the layout-id and the view
        // overloads.
        SoftKeyboardAdjuster.attach(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        SoftKeyboardAdjuster.attach(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMsg(String msg) {
    }
}
