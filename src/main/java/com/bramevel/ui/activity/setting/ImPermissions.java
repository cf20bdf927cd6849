/*
 * Requests camera and write-storage access together for ActivityIM and runs its pickImages once
 * both are held, either at once or after the system's reply arrives through onCameraStorageResult.
 */
package com.bramevel.ui.activity.setting;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ImPermissions {
    private static final String[] cameraStoragePermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Camera and storage are asked for together under request code 20. If PermissionUtils.hasSelfPermissions passes,
     * pickImages runs at once.
     */
    static void requestCameraStorage(ActivityIM activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraStoragePermissions))
            activity.pickImages();
        else
            ActivityCompat.requestPermissions(activity, cameraStoragePermissions, 20);
    }

    /**
     * Only a reply for request code 20 in which every entry of grantResults is granted triggers
     * pickImages; a denial, or a reply for another code, does nothing.
     */
    static void onCameraStorageResult(ActivityIM activity, int requestCode, int[] grantResults) {
        if (requestCode == 20 && PermissionUtils.verifyPermissions(grantResults))
            activity.pickImages();
    }
}
