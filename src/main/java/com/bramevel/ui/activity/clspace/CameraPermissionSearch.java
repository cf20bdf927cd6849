/*
 * Asks for the camera permission on behalf of ActivitySearchClass and opens its scanner once the
 * permission is granted. The scanner opens directly if the permission is already held, or else
 * after a result arrives under request code 8.
 */
package com.bramevel.ui.activity.clspace;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CameraPermissionSearch {
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

    static void requestCameraPermission(ActivitySearchClass target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.openScanner();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, 8);
        }
    }

    static void handleCameraPermissionResult(ActivitySearchClass target, int requestCode, int[] grantResults) {
        // Any other request code, or a result that does not grant the permission, is ignored.
        if ((requestCode != 8) || (!PermissionUtils.verifyPermissions(grantResults))) {
            return;
        }
        target.openScanner();
    }
}
