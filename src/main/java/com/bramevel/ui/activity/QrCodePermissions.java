/*
 * Saves the QR code only once write storage is granted. requestStoragePermission calls saveQrCode
 * straight away when the permission is already held, and otherwise asks for it with code 1.
 * onStoragePermissionResult calls saveQrCode only for that code, and only when verifyPermissions
 * accepts the grant results.
 */
package com.bramevel.ui.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class QrCodePermissions {
    /**
     * This code lets the result handler ignore results that belong to other requests.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 1;
    private static final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 这个方法决定是直接运行{saveQrCode}还是检查并申请权限
     */
    static void requestStoragePermission(ActivityClassQRCode activity) {
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.saveQrCode();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, STORAGE_PERMISSION_REQUEST);
        }
    }

    /**
     * 处理权限申请的结果
     */
    static void onStoragePermissionResult(ActivityClassQRCode activity, int requestCode, int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            // On refusal saveQrCode never runs and nothing is requested again.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // 如果用户同意了权限申请，这里会被调用
                activity.saveQrCode();
            }
        }
    }
}
