/*
 * Camera screen that builds a list of at most four photo paths from camera shots and album picks,
 * shows them as thumbnails, and passes the list on when the user finishes. onCreate reads the
 * incoming paths, course id and first-time flag from the intent, then opens and configures the
 * shared CameraManager camera. After that it wires the click handlers and the thumbnail adapter.
 * Every change to photoPaths (capture, pick, delete, return from the viewer) is followed by
 * refreshPhotoGrid, so the grid and its visibility track the list. Finishing either starts
 * ActivityPhotographCollection with the list or posts an UpdatePhotoPath event, then leaves; the
 * camera is released in onDestroy.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.event.UpdatePhotoPath;
import com.bramevel.ui.adapter.AdapterPhotoPreview;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CameraPreview;
import com.bramevel.util.BitmapUtils;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.FileUtil;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.PhotoUtil;
import com.bramevel.util.VipNotifier;
import com.bramevel.util.camera.CameraManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityCameraFar extends BaseFragmentActivity implements View.OnClickListener,
    AdapterPhotoPreview.OnPreviewActionListener {
  /**
   * Request codes given to startActivityForResult and the picker, and matched again in
   * onActivityResult.
   */
  public static final int ACTION_VIEW_PIC = 3;
  public static final int ACTION_CHOOSE_PIC = 2;
  /**
   * Cap on photoPaths as a whole, counting camera shots and album picks together.
   */
  private static final int MAX_PHOTO_COUNT = 4;

  @InjectView(R.id.take_pic)
  FrameLayout takePic;

  @InjectView(R.id.gv_thumbs)
  GridView gvThumbs;
  @InjectView(R.id.camera_preview)
  CameraPreview cameraPreview;
  @InjectView(R.id.tv_finish)
  TextView tvFinish;
  private AdapterPhotoPreview photoAdapter;
  /**
   * Shared with photoAdapter; it holds file paths and is replaced wholesale when the viewer
   * returns.
   */
  private ArrayList<String> photoPaths;
  private int courseId;

  private Camera.PictureCallback pictureCallback;
  /**
   * Chooses what tv_finish does: open the collection screen when true, post an event back
   * otherwise.
   */
  private boolean isFirst;

  /**
   * On open failure it shows a toast, leaves the screen and returns before pictureCallback is
   * created.
   */
  private void openCamera() {
    try {
      CameraManager.getInstance().open();
    } catch (Exception e) {
      toastMsg(getString(R.string.open_camera_failed));
      Log.e(ActivityCameraFar.class.getSimpleName(), e.toString());
      this.onBackPressed();
      return;
    }
    // Rotates the preview 90 degrees for portrait; each saved picture is rotated by the same
    // amount in the callback below.
    CameraManager.getInstance().setDisplayOrientation(90);
    Camera.Parameters parameters = CameraManager.getInstance().getParameters();
    parameters.setPictureFormat(ImageFormat.JPEG);
    parameters.setJpegQuality(85);
    if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
      parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }
    // first 4:3 preview size
    for(Camera.Size size : parameters.getSupportedPreviewSizes()) {
      // Integer division makes this a loose 4:3 test: 1280x960 gives 320 == 320, and so does
      // 1283x962. If no size passes, the camera keeps its current preview size.
      if (size.width / 4 == size.height / 3) {
        parameters.setPreviewSize(size.width, size.height);
        break;
      }
    }
    List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
    final int screenWidth = DisplayUtil.getScreenSize(this).getWidth();
    // first 4:3 picture size not wider than the screen
    for(Camera.Size size : supportedPictureSizes) {
      // Takes the first passing size in list order; on a 1080-pixel-wide screen 1280x960 is
      // skipped while 1024x768 (256 == 256) qualifies.
      if ((size.width / 4 == size.height / 3) && (screenWidth >= size.width)) {
        parameters.setPictureSize(size.width, size.height);
        break;
      }
    }
    CameraManager.getInstance().setParameters(parameters);
    pictureCallback = new Camera.PictureCallback() {
      @Override
      public void onPictureTaken(byte[] data, Camera camera) {
        File file = FileUtil.getOrCreateFile("/motk/picture/", FileUtil.generateImageFileName(".jpg"));
        try {
          if (data != null) {
            Bitmap bitmap = BitmapUtils.rotateBitmap(BitmapFactory.decodeByteArray(data, 0, data.length), 90);
            BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, file);
          }
          photoPaths.add(file.getPath());
          refreshPhotoGrid();
          // Android's Camera stops the preview after takePicture, so it is restarted here; the
          // shutter is re-enabled only now so a second capture cannot start while one is in
          // progress.
          CameraManager.getInstance().startPreview(ActivityCameraFar.this);
          takePic.setEnabled(true);
        } catch (Exception e) {
          Log.e(ActivityCameraFar.class.getSimpleName(), e.toString());
        }
      }
    };
  }

  /**
   * Must follow every change to photoPaths; it hides the grid entirely when the list is empty.
   */
  private void refreshPhotoGrid() {
    photoAdapter.notifyDataSetChanged();
    gvThumbs.setVisibility(photoAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
  }

  /**
   * Needs the views injected and photoPaths non-null, so onCreate calls it last.
   */
  private void initEvent() {
    setLeftOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    setRightOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Album picks are limited to the remaining slots: with 1 photo already held, up to 3 may
        // be chosen.
        if (photoPaths.size() >= MAX_PHOTO_COUNT) {
          toastMsg(getString(R.string.upload_at_most, MAX_PHOTO_COUNT));
          return;
        }
        PhotoUtil.pickImageWithoutCamera(ActivityCameraFar.this,
            ACTION_CHOOSE_PIC,
            MAX_PHOTO_COUNT - photoPaths.size(),
            getString(R.string.share_upload));
      }
    });
    tvFinish.setOnClickListener(this);
    takePic.setOnClickListener(this);
    photoAdapter = new AdapterPhotoPreview(this, photoPaths, true);
    gvThumbs.setAdapter(photoAdapter);
    gvThumbs.setNumColumns(4);
    // Four columns share the screen width less 72dp, minus 12dp per item: on a 1080px screen where
    // 72dp is 216px and 12dp is 36px, (1080 - 216) / 4 - 36 = 180px.
    int itemSize = (DisplayUtil.getScreenSize(this).getWidth() - DisplayUtil.dpToPx(72.0F, getResources())) / 4 - DisplayUtil
        .dpToPx(12.0F, getResources());
    photoAdapter.setItemSize(itemSize);
    photoAdapter.setActionListener(this);
    gvThumbs.setVisibility(photoAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  protected String getActionTitle() {
    return "拍照";
  }

  /**
   * Disables the shutter until the picture callback re-enables it.
   */
  void takePicture() {
    CameraManager.getInstance().takePicture(pictureCallback);
    takePic.setEnabled(false);
  }

  @Override
  public void checkDetail(int position) {
    // Opens the viewer with the whole list so it can page through the photos; its result comes
    // back under ACTION_VIEW_PIC.
    if (position < photoPaths.size()) {
      Intent intent = new Intent(ActivityCameraFar.this, ActivityViewPic.class);
      intent.putStringArrayListExtra("path_list", photoPaths);
      intent.putExtra("CUR_INDEX", position);
      intent.putExtra("COURSE_ID", courseId);
      intent.putExtra("IsFirst", isFirst);
      startActivityForResult(intent, ACTION_VIEW_PIC);
    }
  }

  @Override
  public void delete(int position) {
    // Ignores positions at or beyond the list size, as checkDetail does.
    if (position < photoPaths.size()) {
      photoPaths.remove(position);
      refreshPhotoGrid();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case ACTION_CHOOSE_PIC:
        // Each reported path is appended with no count check here, because the pick request
        // already asked for only the remaining slots.
        PhotoUtil.onActivityResultImages(requestCode, data, new PhotoUtil.ImageResultCallback() {
          @Override
          public void onImageResult(int requestCode, String path, boolean isCapture) {
            photoPaths.add(path);
            refreshPhotoGrid();
          }
        });
        break;
      case ACTION_VIEW_PIC:
        if(resultCode == RESULT_OK && data!=null)
        {
          // The viewer returns the full edited list, which replaces the current one; the adapter
          // is handed it because it was built with the old list object.
          photoPaths=data.getStringArrayListExtra("path_list");
          photoAdapter.setPaths(photoPaths);
          refreshPhotoGrid();
        }
        break;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.take_pic:
        // Same cap as the album button, checked before any permission request.
        if (photoPaths.size() >= MAX_PHOTO_COUNT) {
          toastMsg(getString(R.string.disable_take_photo));
          return;
        }
        // Capture goes through the storage permission request rather than calling takePicture
        // directly.
        CameraFarPermissions.requestStorageAccess(this);
        break;
      case R.id.tv_finish:
        // With no photos the screen just closes, neither opening the collection nor posting an
        // event.
        if (VipNotifier.isListNotEmpty(photoPaths)) {
          if(isFirst)
          {
            Intent intent = new Intent(ActivityCameraFar.this, ActivityPhotographCollection.class);
            intent.putStringArrayListExtra("path_list", photoPaths);
            intent.putExtra("COURSE_ID", courseId);
            startActivity(intent);
          }
          else
          {
            EventBus.getDefault().post(new UpdatePhotoPath(true,photoPaths));
          }
        }
        // Runs in both branches, so this screen never stays open beneath the next one.
        onBackPressed();
        break;
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_camera);
    ButterKnife.inject(this);
    if (getIntent() != null) {
      photoPaths = getIntent().getStringArrayListExtra("path_list");
      courseId = getIntent().getIntExtra("COURSE_ID", 0);
      // A missing extra counts as the first time.
      isFirst=getIntent().getBooleanExtra("IsFirst",true);
    }
    // Guarantees a non-null list before the adapter and click handlers use it.
    if (photoPaths == null) {
      photoPaths = new ArrayList<>();
    }
    openCamera();
    setTitle("");
    setRightBtnBackground("", R.drawable.album, true);
    initEvent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Frees the shared camera so that it can be opened again later.
    CameraManager.getInstance().release();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Both helpers receive each result; which request codes each one acts on is decided inside
    // them.
    CameraFarPermissions.handleStorageResult(this, requestCode, grantResults);
    PermissionHelper.handlePermissionResult(this, permissions, grantResults);
  }
}
