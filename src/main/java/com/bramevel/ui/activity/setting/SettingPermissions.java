/*
 * Gates cache clearing in ActivitySetting on write-storage access. requestStoragePermission either
 * calls onStoragePermissionGranted at once or asks the system under code 21, and
 * onStoragePermissionResult calls it when that reply grants everything.
 */
package com.bramevel.ui.activity.setting;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SettingPermissions {
    private static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void requestStoragePermission(ActivitySetting activity) {
        if (PermissionUtils.hasSelfPermissions(activity, storagePermissions))
            activity.onStoragePermissionGranted();
        else
            ActivityCompat.requestPermissions(activity, storagePermissions, 21);
    }

    /**
     * A denial, or a different request code such as 20, is ignored, and the cache is left alone.
     */
    static void onStoragePermissionResult(ActivitySetting activity, int requestCode, int[] grantResults) {
        if (requestCode == 21 && PermissionUtils.verifyPermissions(grantResults))
            activity.onStoragePermissionGranted();
    }
}
