/*
 * Makes sure read and write storage are both held before ActivityBaseVoiceNote goes on.
 * requestStoragePermission calls onStoragePermissionGranted at once when both are granted, and
 * otherwise requests them together with code 0. onStoragePermissionResult acts only on results
 * with that code and calls onStoragePermissionGranted when verifyPermissions accepts the grant
 * results.
 */
package com.bramevel.ui.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class VoiceNotePermissions {
    /**
     * The activity has to pass results with this code on to onStoragePermissionResult; results
     * with any other code are ignored there.
     */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 0;

    private static final String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 这个方法决定是直接运行{onStoragePermissionGranted}还是检查并申请权限
     */
    static void requestStoragePermission(ActivityBaseVoiceNote activity) {
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            activity.onStoragePermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, STORAGE_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * 处理权限申请的结果
     */
    static void onStoragePermissionResult(ActivityBaseVoiceNote activity, int requestCode, int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            // On refusal nothing happens: onStoragePermissionGranted is skipped and no second request is
            // made.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // 如果用户同意了权限申请，这里会被调用
                activity.onStoragePermissionGranted();
            }
        }
    }

}
