/*
 * Runs ActivityNoteImgPlay.saveImage only once write-storage permission is held. If the permission
 * is already granted, the save runs at once. Otherwise the save's arguments are parked in a static
 * pending action and a request with code 15 goes out. The activity must forward its permission
 * result to onRequestPermissionsResult, which replays the parked save on a grant and drops it
 * either way.
 */
package com.bramevel.ui.activity.practsolonline;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * Permission branch for {@link ActivityNoteImgPlay} (write to storage).
 */
final class NoteImgPlayPermissions {

	private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/**
	 * Holds at most one waiting save. A second request made before the result arrives replaces the
	 * first, so only the latest save runs.
	 */
	private static GrantableRequest pendingAction;

	static void playWithPermission(ActivityNoteImgPlay activity, String editInfo, String imgName,
			String imageType, String fileName) {
		if (PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
			activity.saveImage(editInfo, imgName, imageType, fileName);
		} else {
			pendingAction =
					new DeferredPlayAction(activity, editInfo, imgName, imageType, fileName);
			ActivityCompat.requestPermissions(activity, storagePermissions, 15);
		}
	}

	static void onRequestPermissionsResult(ActivityNoteImgPlay activity, int requestCode,
			int[] grantResults) {
		// A result with another request code leaves pendingAction in place, because the pending
		// action belongs to the code-15 request.
		if (requestCode != 15) {
			return;
		}
		if (PermissionUtils.verifyPermissions(grantResults)) {
			if (pendingAction != null) {
				pendingAction.grant();
			}
		}
		// The pending action is cleared on denial as well as on grant, so a later grant cannot
		// replay an old save.
		pendingAction = null;
	}

	private static final class DeferredPlayAction implements GrantableRequest {
		/**
		 * Weak, so the static pending action does not keep the activity alive. If the activity is
		 * gone, grant() does nothing.
		 */
		private final WeakReference<ActivityNoteImgPlay> playRef;
		private final String editInfo;
		private final String imgName;
		private final String imageType;
		private final String fileName;

		private DeferredPlayAction(ActivityNoteImgPlay play, String editInfo, String imgName,
				String imageType, String fileName) {
			this.playRef = new WeakReference<>(play);
			this.editInfo = editInfo;
			this.imgName = imgName;
			this.imageType = imageType;
			this.fileName = fileName;
		}

		@Override
		public void grant() {
			ActivityNoteImgPlay play = playRef.get();
			if (play == null) {
				return;
			}
			play.saveImage(editInfo, imgName, imageType, fileName);
		}
	}
}
