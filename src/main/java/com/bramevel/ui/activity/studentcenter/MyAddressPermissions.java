/*
 * Gates location lookup on ActivityMyAddress behind the fine-location permission.
 * requestLocationPermission either calls startLocating at once or asks the system, and
 * onLocationPermissionResult calls it when the request tagged 22 comes back granted.
 */
package com.bramevel.ui.activity.studentcenter;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MyAddressPermissions {

    private static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    static void requestLocationPermission(ActivityMyAddress target) {
        if (PermissionUtils.hasSelfPermissions(target, LOCATION_PERMISSIONS)) {
            target.startLocating();
        } else {
            ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, 22);
        }
    }

    /**
     * Results with any other request code, or with a denial, are ignored, so startLocating runs
     * only after a grant.
     */
    static void onLocationPermissionResult(ActivityMyAddress target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 22:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startLocating();
                }
                break;
            default:
                break;
        }
    }
}
