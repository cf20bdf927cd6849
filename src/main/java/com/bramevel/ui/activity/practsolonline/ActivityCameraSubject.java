/*
 * Each button starts a permission request. The permission result opens the camera or the album,
 * and the activity result passes the chosen file path to onImageResult, which starts the detail
 * screen with it under "file". cameraPath is the only state: it is set when the camera opens and
 * read when the photo comes back.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bramevel.R;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.PhotoUtil;

/**
 * Photo search of a question: takes a photo of it (or picks one from the album) and hands the
 * file to ActivityCameraQuestionDetail, which uploads it and shows the matching questions.
 */
public class ActivityCameraSubject extends BaseFragmentActivity implements PhotoUtil.ImageResultCallback {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private String cameraPath;

    @Override
    protected String getActionTitle() {
        return getString(R.string.subject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app may run long enough for this activity to be recreated; restoring the path
        // here lets onActivityResult still find the photo.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("camera_path");
        }
        setContentView(R.layout.activity_camera_subject);
        setTitle(getActionTitle());
        setLeftOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_take_photo).setOnClickListener(v -> CameraSubjectPermissions.requestCameraAccess(this));
        findViewById(R.id.tv_select_album).setOnClickListener(v -> CameraSubjectPermissions.requestStorageAccess(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_path", cameraPath);
    }

    void openCamera() {
        // Keeps the file path the camera writes to, because the camera result is read from this
        // path and not from the returned intent.
        cameraPath = PhotoUtil.captureImage(this, REQUEST_CAMERA);
    }

    void openGallery() {
        PhotoUtil.pickImageWithoutCamera(this, REQUEST_ALBUM, 1, getString(R.string.Camera_roll));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as denied; otherwise every entry must be granted, so one
        // denial among several permissions opens nothing.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        if (granted && requestCode == 13) {
            openCamera();
        } else if (granted && requestCode == 12) {
            openGallery();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // A camera result without a remembered path is dropped; an album result is parsed by
        // PhotoUtil, which calls onImageResult back.
        if (requestCode == REQUEST_CAMERA && cameraPath != null) {
            onImageResult(requestCode, cameraPath, true);
        } else if (requestCode == REQUEST_ALBUM) {
            PhotoUtil.onActivityResultImages(requestCode, data, this);
        }
    }

    @Override
    public void onImageResult(int rsID, String filePath, boolean isLast) {
        Intent intent = new Intent(this, ActivityCameraQuestionDetail.class);
        intent.putExtra("file", filePath);
        startActivity(intent);
        // Finishing here means going back from the detail screen skips this picker.
        finish();
    }
}
