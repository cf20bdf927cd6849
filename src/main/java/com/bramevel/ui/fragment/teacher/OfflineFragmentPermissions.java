/*
 * Gates the camera and the image picker of FragmentTeaArrangeOffline behind camera and
 * external-storage runtime permissions. When these are already granted the action runs at once;
 * otherwise the fragment requests them, and handlePermissionResult resumes the action only if the
 * grant results pass verification.
 */
package com.bramevel.ui.fragment.teacher;

import permissions.dispatcher.PermissionUtils;

/** FragmentTeaArrangeOffline 中相机/相册相关的运行时权限请求。 */
final class OfflineFragmentPermissions {

    /**
     * Checked and requested before the camera, under code 32.
     */
    private static final String[] cameraStorageGroupA = {"android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Checked and requested before the picker, under code 33.
     */
    private static final String[] cameraStorageGroupB = {"android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    static void requestPermissionsThenOpenRollPicker(FragmentTeaArrangeOffline fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), cameraStorageGroupB)) {
            fragment.openRollPicker();
        } else {
            fragment.requestPermissions(cameraStorageGroupB, 33);
        }
    }

    static void handlePermissionResult(FragmentTeaArrangeOffline fragment, int requestCode, int[] grantResults) {
        // The code must be the one the matching request used: 33 resumes the picker, 32 the
        // camera, and any other code is ignored.
        switch (requestCode) {
            case 33:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.openRollPicker();
                }
                break;

            case 32:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.launchCamera();
                }
                break;
        }
    }

    static void requestPermissionsThenLaunchCamera(FragmentTeaArrangeOffline fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), cameraStorageGroupA)) {
            fragment.launchCamera();
        } else {
            fragment.requestPermissions(cameraStorageGroupA, 32);
        }
    }
}
