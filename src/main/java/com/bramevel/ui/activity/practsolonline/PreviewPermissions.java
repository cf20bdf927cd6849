/*
 * Guards two ActivityPreview actions behind the camera and write-storage permissions:
 * ensurePreviewStorage leads to openCamera under request code 17, and ensurePreviewCapture leads
 * to openAlbum under code 18. onPreviewPermissionResult must receive the activity's permission
 * results and picks the action to rerun by its code, so each code must stay paired with its
 * action.
 */
package com.bramevel.ui.activity.practsolonline;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission branches for {@link ActivityPreview}.
 */
final class PreviewPermissions {

	private static final String[] previewStoragePermissions =
			{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	private static final String[] cameraStoragePermissions =
			{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	static void ensurePreviewStorage(ActivityPreview activity) {
		if (PermissionUtils.hasSelfPermissions(activity, cameraStoragePermissions)) {
			activity.openCamera();
		} else {
			ActivityCompat.requestPermissions(activity, cameraStoragePermissions, 17);
		}
	}

	static void ensurePreviewCapture(ActivityPreview activity) {
		if (PermissionUtils.hasSelfPermissions(activity, previewStoragePermissions)) {
			activity.openAlbum();
		} else {
			ActivityCompat.requestPermissions(activity, previewStoragePermissions, 18);
		}
	}

	static void onPreviewPermissionResult(ActivityPreview activity, int requestCode,
			int[] grantResults) {
		// Codes other than 17 and 18 match neither branch and do nothing.
		if (requestCode == 17) {
			if (PermissionUtils.verifyPermissions(grantResults)) {
				activity.openCamera();
			}
		} else if (requestCode == 18) {
			if (PermissionUtils.verifyPermissions(grantResults)) {
				activity.openAlbum();
			}
		}
	}
}
