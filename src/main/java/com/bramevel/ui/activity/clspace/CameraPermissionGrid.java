/*
 * Asks for the camera permission on behalf of ActivityClassDyImgGrid and calls its capturePhoto
 * once the permission is granted. That call happens directly if the permission is already held, or
 * else after a result arrives under request code 7.
 */
package com.bramevel.ui.activity.clspace;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CameraPermissionGrid {
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

    static void requestCameraPermission(ActivityClassDyImgGrid target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.capturePhoto();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, 7);
        }
    }

    static void handleCameraPermissionResult(ActivityClassDyImgGrid target, int requestCode, int[] grantResults) {
        // Any other request code, or a result that does not grant the permission, is ignored.
        if ((requestCode != 7) || (!PermissionUtils.verifyPermissions(grantResults))) {
            return;
        }
        target.capturePhoto();
    }
}
