package com.bramevel.ui.activity.teacher.certification;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission gate for the certification picture screen. Code 26 leads to capturePhoto and code
 * 27 leads to takePhoto.
 */
final class CertificationPermissionHelper {

    private static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    static void requestCameraPermission(ActivityCertificationPic target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.capturePhoto();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, 26);
        }
    }

    static void onCameraPermissionResult(ActivityCertificationPic target, int requestCode, int[] grantResults) {
        // These codes must match the ones passed to requestPermissions. A denial or any other code
        // does nothing.
        switch (requestCode) {
            case 26:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.capturePhoto();
                }
                break;
            case 27:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                }
                break;
        }
    }

    /**
     * The gallery path also asks for CAMERA, so takePhoto runs only once CAMERA is granted.
     */
    private static final String[] TAKE_PHOTO_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    static void requestTakePhotoPermission(ActivityCertificationPic target) {
        if (PermissionUtils.hasSelfPermissions(target, TAKE_PHOTO_PERMISSIONS)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, TAKE_PHOTO_PERMISSIONS, 27);
        }
    }
}
