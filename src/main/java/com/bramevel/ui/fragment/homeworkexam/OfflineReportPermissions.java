/*
 * Checks camera and storage permissions before one of two photo actions: gallery picking uses
 * request code 29 and taking a photo uses 28. When the permissions are already held the action
 * runs at once; otherwise the fragment asks for them and onPermissionsResult runs the matching
 * action only when the grant check passes.
 */
package com.bramevel.ui.fragment.homeworkexam;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

// Runtime permission checks for FragmentAddOfflineReport
final class OfflineReportPermissions {
    private static final String[] primaryPermissions = new String[]{Manifest.permission.CAMERA
            , Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void ensurePrimaryPermissions(FragmentAddOfflineReport fragment) {
        if(PermissionUtils.hasSelfPermissions(fragment.getActivity(), primaryPermissions)) {
            fragment.pickFromGallery();
        } else {
            fragment.requestPermissions(primaryPermissions, 29);
        }
    }

    /**
     * Must get the request code and grant results the fragment received; other codes are ignored
     * and a denial does nothing.
     */
    static void onPermissionsResult(FragmentAddOfflineReport fragment, int requestCode, int[] grantResults) {
        if (requestCode == 29) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.pickFromGallery();
            }
        }

        if (requestCode == 28) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.takePhotoToFile();
            }
        }
    }

    private static final String[] secondaryPermissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void ensureSecondaryPermissions(FragmentAddOfflineReport fragment) {
        if(PermissionUtils.hasSelfPermissions(fragment.getActivity(), secondaryPermissions)) {
            fragment.takePhotoToFile();
        } else {
            fragment.requestPermissions(secondaryPermissions, 28);
        }
    }
}
