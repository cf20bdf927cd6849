/*
 * Gates photo capture and image picking in ActivityBaseNoteBook behind camera and write-storage
 * permissions. Each request method runs its action at once when both permissions are held, and
 * otherwise shows the system prompt. Given the answer, handleCameraResult repeats the action only
 * if every requested permission was granted.
 */
package com.bramevel.ui.activity.practsolonline;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission flow for ActivityBaseNoteBook. Request code 10 resumes capturePhoto and 9 resumes
 * pickImages, so the codes here must match those in handleCameraResult.
 */
final class NoteBookPermissions {
    /**
     * Picking images asks for the same two permissions as capturing a photo.
     */
    private static final String[] pickImagePermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestCameraAccess(ActivityBaseNoteBook target) {
        if (PermissionUtils.hasSelfPermissions(target, cameraPermissions)) {
            target.capturePhoto();
        } else {
            ActivityCompat.requestPermissions(target, cameraPermissions, 10);
        }
    }

    /**
     * A denial, or any request code other than 10 or 9, does nothing.
     */
    static void handleCameraResult(ActivityBaseNoteBook target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 10:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.capturePhoto();
                }
                break;
            case 9:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickImages();
                }
                break;
        }
    }

    static void requestPhotoAccess(ActivityBaseNoteBook target) {
        if (PermissionUtils.hasSelfPermissions(target, pickImagePermissions)) {
            target.pickImages();
        } else {
            ActivityCompat.requestPermissions(target, pickImagePermissions, 9);
        }
    }
}
