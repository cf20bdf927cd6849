/*
 * Runs the camera or gallery action on ActivityCertificationPic only while the CAMERA permission
 * is held, and asks for it otherwise. If the permission is already granted, the request methods
 * act at once. If not, the answer returns through the activity's onRequestPermissionsResult into
 * onCameraPermissionResult, which uses the request code to choose the action. A denial runs
 * nothing and leaves the screen as it was.
 */
package com.bramevel.ui.activity.teacher.certification;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission gate for the certification picture screen. Code 26 leads to capturePhoto and code
 * 27 leads to pickImages.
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

    /**
     * verifyPermissions must report every entry granted before the action runs. Any other request
     * code is ignored, so other permission results can share the activity's callback.
     */
    static void onCameraPermissionResult(ActivityCertificationPic target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 26:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.capturePhoto();
                }
                break;
            case 27:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickImages();
                }
                break;
        }
    }

    /**
     * The gallery path also asks for CAMERA, so pickImages runs only once CAMERA is granted.
     */
    private static final String[] GALLERY_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    static void requestGalleryPermission(ActivityCertificationPic target) {
        if (PermissionUtils.hasSelfPermissions(target, GALLERY_PERMISSIONS)) {
            target.pickImages();
        } else {
            ActivityCompat.requestPermissions(target, GALLERY_PERMISSIONS, 27);
        }
    }
}
