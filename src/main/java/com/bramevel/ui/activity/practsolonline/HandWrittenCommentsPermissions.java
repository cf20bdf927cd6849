package com.bramevel.ui.activity.practsolonline;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Request code 14 links the request with handleStorageResult. Once storage is granted,
 * saveComment runs, just as when it was already granted.
 */
final class HandWrittenCommentsPermissions {
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestStorageAccess(ActivityHandWrittenComments target) {
        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
            target.saveComment();
        } else {
            ActivityCompat.requestPermissions(target, storagePermissions, 14);
        }
    }

    static void handleStorageResult(ActivityHandWrittenComments target, int requestCode, int[] grantResults) {
        if (requestCode == 14 && PermissionUtils.verifyPermissions(grantResults)) {
            target.saveComment();
        }
    }
}
