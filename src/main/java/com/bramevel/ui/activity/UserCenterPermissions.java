package com.bramevel.ui.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UserCenterPermissions {

    private static final String[] cameraStoragePermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String[] cameraStorageAltPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Runs applyHeadPadding at once when PermissionUtils.hasSelfPermissions accepts the permission array; otherwise asks with
     * request code 6, which handlePermissionResult maps back to applyHeadPadding.
     */
    static void requestCameraPermission(ActivityUserCenter activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraStorageAltPermissions)) {
            activity.applyHeadPadding();
        } else {
            ActivityCompat.requestPermissions(activity, cameraStorageAltPermissions, 6);
        }
    }

    /**
     * Codes must match the request methods: 5 leads to initDensity, 6 to applyHeadPadding, and any
     * other code is ignored.
     */
    static void handlePermissionResult(ActivityUserCenter activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 5:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.initDensity();
                }
                break;
            case 6:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.applyHeadPadding();
                }
                break;
            default:
                break;
        }
    }

    static void requestStoragePermission(ActivityUserCenter activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraStoragePermissions)) {
            activity.initDensity();
        } else {
            ActivityCompat.requestPermissions(activity, cameraStoragePermissions, 5);
        }
    }
}
