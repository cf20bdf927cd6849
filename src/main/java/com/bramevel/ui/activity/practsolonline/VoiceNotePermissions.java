/*
 * Starts ActivityVoiceNote recording only when both the record-audio and write-storage permissions
 * are held. When they are not, it asks for them under request code 19 and starts recording from
 * the result callback on a grant.
 */
package com.bramevel.ui.activity.practsolonline;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission branch for {@link ActivityVoiceNote}.
 */
final class VoiceNotePermissions {

	private static final String[] audioStoragePermissions =
			{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	static void requestVoiceNoteRecord(ActivityVoiceNote activity) {
		if (PermissionUtils.hasSelfPermissions(activity, audioStoragePermissions)) {
			activity.startRecording();
		} else {
			// Code 19 must match onVoiceNotePermissionResult, which calls startRecording when
			// PermissionUtils.verifyPermissions accepts the results.
			ActivityCompat.requestPermissions(activity, audioStoragePermissions, 19);
		}
	}

	static void onVoiceNotePermissionResult(ActivityVoiceNote activity, int requestCode,
			int[] grantResults) {
		// Results for other request codes belong to other requests and are ignored here.
		if (requestCode != 19) {
			return;
		}
		if (PermissionUtils.verifyPermissions(grantResults)) {
			activity.startRecording();
		}
	}
}
