/*
 * Serves as the launch screen. onCreate finishes the other activities, goes fullscreen, starts the
 * background service if it is not running, stores a display scale factor, sets the layout and
 * requests permissions. Each permission result goes to MainPermissions and PermissionHelper and
 * then calls showWelcomeAndLoad. The welcomeShown flag makes sure the welcome fragment and the
 * theme, plugin and monitor loading happen only once per instance.
 */
package com.bramevel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bramevel.R;
import com.bramevel.data.net.api.welcome.ThemeCoverApi;
import com.bramevel.domain.DisplayConfig;
import com.bramevel.plugin.PluginLoader;
import com.bramevel.server.MoTKService;
import com.bramevel.tracking.MonitorManager;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.welcome.FragmentWelcome;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.ProcessUtil;
import com.bramevel.ui.view.faimageview.TipHelper;

/**
 * Main Activity
 */
public class ActivityMain extends BaseFragmentActivity {

    private boolean welcomeShown = false;


    /**
     * Shows the welcome page once and loads theme and monitor data.
     */
    private void showWelcomeAndLoad() {
        // showWelcomeAndLoad runs after every permission result, so this guard shows the welcome page and
        // starts loading only once per instance.
        if (welcomeShown) {
            return;
        }
        welcomeShown = true;

        //显示fragmentWelcome
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.main_root, new FragmentWelcome());
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved, and the added fragment may then be lost on restore.
        transaction.commitAllowingStateLoss();

        //load theme package info
        PluginLoader.clearPluginCache();
        ThemeCoverApi.getThemeCover(this);

        //load local monitor data
        MonitorManager.getInstance(this).loadLocalMonitorData();

        PluginLoader.reloadPlugin(1, this);
    }

    @Override
    protected String getActionTitle() {
        return "";
    }

    void showWelcome() {
        showWelcomeAndLoad();
    }

    @Override
    public void onBackPressed() {
        // Back skips the default behaviour and finishes this activity through ActivityStack,
        // matching the pushActivity call in onCreate.
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.blankj.utilcode.util.ActivityUtils.finishAllActivitiesExceptNewest();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActivityStack.getInstance().pushActivity(this);
        // Setting the package keeps the action-based service intent inside this app, as
        // startService requires on newer Android versions.
        if (!ProcessUtil.isServiceRunning(this, MoTKService.class.getName())) {
            Intent mServiceIntent = new Intent();
            mServiceIntent.setAction("com.bramevel.MOTKSERVICE");
            mServiceIntent.setPackage(getPackageName());
            this.startService(mServiceIntent);
        }

        TipHelper.checkTipLimits(this);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // A 400 dpi screen gives a scale factor of 2.0, and a 200 dpi screen gives 1.0.
        DisplayConfig.scaleFactor = displayMetrics.densityDpi / 200.0F;

        setContentView(R.layout.activity_main);

        MainPermissions.requestMainPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainPermissions.onMainPermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
        showWelcomeAndLoad();
    }
}
