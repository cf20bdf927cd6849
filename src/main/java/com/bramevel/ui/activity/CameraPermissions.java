package com.bramevel.ui.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Request code 2. openCamera runs at once when PermissionUtils.hasSelfPermissions accepts the activity and permission list,
 * otherwise only after a matching result.
 */
final class CameraPermissions {
    private static final int PERMISSION_REQUEST_CODE = 2;
    private static final String[] permissions = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * 这个方法决定是直接运行{openCamera}还是检查并申请权限
     */
    static void requestCameraPermission(ActivityHomeStudent activity) {
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.openCamera();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * 处理权限申请的结果
     */
    static void onCameraPermissionResult(ActivityHomeStudent activity, int requestCode, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // A refusal leaves the camera closed, with no further request.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // 如果用户同意了权限申请，这里会被调用
                activity.openCamera();
            }
        }
    }
}
