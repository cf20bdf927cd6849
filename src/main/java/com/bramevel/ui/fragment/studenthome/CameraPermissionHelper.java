package com.bramevel.ui.fragment.studenthome;

import permissions.dispatcher.PermissionUtils;

final class CameraPermissionHelper {
    private static final String[] CAMERA_PERMISSIONS = new String[]{"android.permission.CAMERA"};

    /**
     * Calls openCameraSubject at once when PermissionUtils.hasSelfPermissions accepts the check. Otherwise it asks for the permission
     * with request code 31.
     */
    static void requestCameraPermission(FragmentStudentHome activity) {
        if (PermissionUtils.hasSelfPermissions(activity.getActivity(), CAMERA_PERMISSIONS)) {
            activity.openCameraSubject();
        } else {
            activity.requestPermissions(CAMERA_PERMISSIONS, 31);
        }
    }

    /**
     * 31 must match the code used in requestCameraPermission; results for any other code are
     * ignored.
     */
    static void handleCameraPermissionResult(FragmentStudentHome activity, int requestCode, int[] grantResults) {
        if (requestCode == 31 && PermissionUtils.verifyPermissions(grantResults)) {
            activity.openCameraSubject();
        }
    }
}
