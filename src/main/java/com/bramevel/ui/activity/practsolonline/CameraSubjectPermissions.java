/*
 * Gates two actions of ActivityCameraSubject behind runtime permissions: opening the camera needs
 * camera and write-storage access, while opening the gallery needs write-storage only. Either
 * action runs at once when its permissions are held. Otherwise the system prompt is shown with
 * code 13 for the camera or 12 for the gallery, and those codes identify the prompt in the
 * activity's permission result.
 */
package com.bramevel.ui.activity.practsolonline;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CameraSubjectPermissions {
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String[] cameraStoragePermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestCameraAccess(ActivityCameraSubject target) {
        if (PermissionUtils.hasSelfPermissions(target, cameraStoragePermissions)) {
            target.openCamera();
        } else {
            ActivityCompat.requestPermissions(target, cameraStoragePermissions, 13);
        }
    }

    static void requestStorageAccess(ActivityCameraSubject target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.openGallery();
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, 12);
        }
    }
}
