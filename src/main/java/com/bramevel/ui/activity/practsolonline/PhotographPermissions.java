package com.bramevel.ui.activity.practsolonline;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission branch for {@link ActivityPhotographCollection}.
 */
final class PhotographPermissions {

	private static final String[] cameraPermissions = {Manifest.permission.CAMERA};

	static void requestCameraAndOpen(ActivityPhotographCollection activity) {
		if (PermissionUtils.hasSelfPermissions(activity, cameraPermissions)) {
			activity.openCamera();
		} else {
			// Code 16 must match onCameraPermissionResult, which makes the same openCamera
			// call when PermissionUtils.verifyPermissions accepts the results.
			ActivityCompat.requestPermissions(activity, cameraPermissions, 16);
		}
	}

	static void onCameraPermissionResult(ActivityPhotographCollection activity, int requestCode,
			int[] grantResults) {
		if (requestCode != 16) {
			return;
		}
		if (PermissionUtils.verifyPermissions(grantResults)) {
			activity.openCamera();
		}
	}
}
