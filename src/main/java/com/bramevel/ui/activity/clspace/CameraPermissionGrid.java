package com.bramevel.ui.activity.clspace;

import android.support.v4.app.ActivityCompat;

import f.a.c_2;

final class CameraPermissionGrid {
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

    /**
     * If permission is already held, the camera action runs at once. Otherwise it is requested
     * with code 7.
     */
    static void requestCameraPermission(ActivityClassDyImgGrid target) {
        if (c_2.a(target, CAMERA_PERMISSIONS)) {
            target.initDensity();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, 7);
        }
    }

    /**
     * Ignores every request code except 7.
     */
    static void handleCameraPermissionResult(ActivityClassDyImgGrid target, int requestCode, int[] grantResults) {
        if ((requestCode != 7) || (!c_2.a(grantResults))) {
            return;
        }
        target.initDensity();
    }
}
