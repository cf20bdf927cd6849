/*
 * Gates ActivityUserCenter's camera capture and gallery pick behind the camera and
 * external-storage permissions. Each request method runs its action at once when every permission
 * is already held. Otherwise it asks the system under its own request code, 5 for camera and 6 for
 * gallery. handlePermissionResult later turns that code back into the same action if the grant
 * results pass verifyPermissions.
 */
package com.bramevel.ui.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UserCenterPermissions {

    /**
     * Permissions asked for under request code 5 before captureFaceWithCamera runs.
     */
    private static final String[] cameraStoragePermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Holds the same two permissions as cameraStoragePermissions and is used only for the gallery
     * path under code 6.
     */
    private static final String[] cameraStorageAltPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Runs pickFaceFromGallery at once when PermissionUtils.hasSelfPermissions accepts the permission array; otherwise asks with
     * request code 6, which handlePermissionResult maps back to pickFaceFromGallery.
     */
    static void requestGalleryPermission(ActivityUserCenter activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraStorageAltPermissions)) {
            activity.pickFaceFromGallery();
        } else {
            ActivityCompat.requestPermissions(activity, cameraStorageAltPermissions, 6);
        }
    }

    /**
     * Codes must match the request methods: 5 leads to captureFaceWithCamera, 6 to pickFaceFromGallery, and any
     * other code is ignored.
     */
    static void handlePermissionResult(ActivityUserCenter activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 5:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.captureFaceWithCamera();
                }
                break;
            case 6:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.pickFaceFromGallery();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Camera counterpart of requestGalleryPermission, using code 5.
     */
    static void requestCameraPermission(ActivityUserCenter activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraStoragePermissions)) {
            activity.captureFaceWithCamera();
        } else {
            ActivityCompat.requestPermissions(activity, cameraStoragePermissions, 5);
        }
    }
}
