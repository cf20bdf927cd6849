package com.bramevel.ui.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Request code 4, write storage only. startUpdate runs directly when PermissionUtils.hasSelfPermissions accepts the activity
 * and permissions, otherwise after a matching grant.
 */
final class UpdatePermissions {
    private static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};  //权限
    private static final int PERMISSION_REQUEST = 4;

    /**
     * 这个方法决定是直接运行{startUpdate}还是检查并申请权限{PERMISSION_REQUEST}
     */
    static void requestUpdatePermission(ActivityUpdate activity) {
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.startUpdate();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST);
        }
    }

    /**
     * 处理权限申请的结果
     */
    static void onUpdatePermissionResult(ActivityUpdate activity, int requestCode, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST) {
            // When denied, startUpdate is skipped and no new request is made.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.startUpdate(); // 如果用户同意了权限申请，这里会被调用
            }
        }
    }
}
