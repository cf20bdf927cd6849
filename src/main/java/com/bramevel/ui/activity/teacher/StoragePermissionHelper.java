package com.bramevel.ui.activity.teacher;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Calls saveComment once WRITE_EXTERNAL_STORAGE is granted and asks for it first if
 * needed. Request code 25 pairs the request with its result.
 */
final class StoragePermissionHelper {

    private static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestStoragePermission(ActivityTeaHandwriteCorrect target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.saveComment();
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, 25);
        }
    }

    static void onStoragePermissionResult(ActivityTeaHandwriteCorrect target, int requestCode, int[] grantResults) {
        // Any other request code, or a denial, is ignored.
        if (requestCode == 25 && PermissionUtils.verifyPermissions(grantResults)) {
            target.saveComment();
        }
    }
}
