package com.bramevel.ui.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Requests location, phone state and storage together under code 3. A single PermissionUtils.hasSelfPermissions check over all
 * grant results decides whether showWelcome runs.
 */
final class MainPermissions {
    private static final int MAIN_PERMISSION_REQUEST = 3;
    private static final String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 这个方法决定是直接运行{showWelcome}还是检查并申请权限
     */
    static void requestMainPermissions(ActivityMain activity) {
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.showWelcome();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, MAIN_PERMISSION_REQUEST);
        }
    }

    /**
     * 处理权限申请的结果
     */
    static void onMainPermissionResult(ActivityMain activity, int requestCode, int[] grantResults) {
        if (requestCode == MAIN_PERMISSION_REQUEST) {
            // Without braces, only showWelcome depends on this check; a refusal does nothing
            // more.
            if (PermissionUtils.verifyPermissions(grantResults))
                // 如果用户同意了权限申请，这里会被调用
                activity.showWelcome();
        }
    }
}
