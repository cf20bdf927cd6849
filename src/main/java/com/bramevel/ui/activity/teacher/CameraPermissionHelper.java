package com.bramevel.ui.activity.teacher;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Opens the scanner once CAMERA is granted and asks for it first if needed. Request code 24
 * pairs the request with its result.
 */
final class CameraPermissionHelper {

    private static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    static void requestCameraPermission(ActivityHomeTeacherNew target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.openCaptureActivity();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, 24);
        }
    }

    static void onCameraPermissionResult(ActivityHomeTeacherNew target, int requestCode, int[] grantResults) {
        // A denial or a different request code does nothing.
        if (requestCode == 24 && PermissionUtils.verifyPermissions(grantResults)) {
            target.openCaptureActivity();
        }
    }
}
