/*
 * Gates ActivitySelectSchool's location lookup behind the fine-location permission, calling
 * startLocating either at once or after a granted request tagged 23.
 */
package com.bramevel.ui.activity.studentcenter;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SelectSchoolPermissions {

    private static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    /**
     * If PermissionUtils.hasSelfPermissions passes, startLocating runs at once. Otherwise it waits for the permission
     * result.
     */
    static void requestLocationPermission(ActivitySelectSchool target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.startLocating();
        } else {
            // The code 23 passed here must match the case in onLocationPermissionResult, or a
            // grant would never start locating.
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, 23);
        }
    }

    static void onLocationPermissionResult(ActivitySelectSchool target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 23:
                // A denial leaves the screen without a location and nothing else happens.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startLocating();
                }
                break;
            default:
                break;
        }
    }
}
