/*
 * Checks write-storage permission for ActivityCameraFar before calling takePicture: the call runs
 * at once when the permission is held, and otherwise the system prompt is shown.
 */
package com.bramevel.ui.activity.practsolonline;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Request code 11 ties requestStorageAccess to handleStorageResult. After a grant,
 * takePicture runs just as it does without the prompt.
 */
final class CameraFarPermissions {
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestStorageAccess(ActivityCameraFar target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.takePicture();
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, 11);
        }
    }

    /**
     * A denial, or any other request code, leaves takePicture uncalled.
     */
    static void handleStorageResult(ActivityCameraFar target, int requestCode, int[] grantResults) {
        if (requestCode == 11 && PermissionUtils.verifyPermissions(grantResults)) {
            target.takePicture();
        }
    }
}
