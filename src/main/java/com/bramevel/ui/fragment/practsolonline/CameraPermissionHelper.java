package com.bramevel.ui.fragment.practsolonline;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * Helper to ask camera permission.
 */
final class CameraPermissionHelper {
    /**
     * One-permission array shared by the check and the request.
     */
    private static final String[] cameraPermissions = {
            Manifest.permission.CAMERA
    };

    /**
     * Continues right away if the camera permission is already granted, otherwise asks for it.
     */
    static void requestCameraPermission(FragmentNewestCollectQus activity) {
        if (PermissionUtils.hasSelfPermissions(activity.getActivity(), cameraPermissions)) {
            activity.openCamera();
        } else {
            // Request code 30 must match the check in handlePermissionResult, otherwise the result
            // is ignored.
            activity.requestPermissions(cameraPermissions, 30);
        }
    }

    /**
     * Handles the result of the camera permission request and continues if it was granted.
     */
    static void handlePermissionResult(FragmentNewestCollectQus activity, int requestCode,
                                       int[] grantResults) {
        // A result for another request code, or one that does not pass the check, does nothing and
        // shows no message.
        if (requestCode == 30 && PermissionUtils.verifyPermissions(grantResults)) {

            activity.openCamera();
        }
    }
}
