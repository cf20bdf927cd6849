/*
 * Shows the image named by the intent's data URI in a crop view and returns the user's choice to
 * the caller. onCreate sets the layout and binds views before loadImage, because loadImage writes
 * into civCrop. Done caches the cropped bitmap in PhotoCaptureHelper and returns RESULT_OK with an
 * empty intent, and cancel returns RESULT_CANCELED. The caller therefore gets the cropped image
 * from PhotoCaptureHelper, not from the result intent.
 */
package com.bramevel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.ui.base.BaseMonitorActivity;
import com.bramevel.ui.view.CropImageView;
import com.bramevel.util.BitmapUtils;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.FileSaver;
import com.bramevel.util.PhotoCaptureHelper;

/**
 * 图片裁剪
 */

public class ActivityImgCrop extends BaseMonitorActivity {


    @InjectView(R.id.civ_crop)
    CropImageView civCrop;

    @Override
    protected String getActionTitle() {
        return getMonitorActionTitle();
    }

    protected int getLayoutId() {
        return R.layout.activity_crop;
    }

    /**
     * 取消
     */
    @OnClick(R.id.tv_cancel)
    public void cancel() {
        //返回原来的页面
        setResult(Activity.RESULT_CANCELED);
        onBackPressed();
    }

    /**
     * 完成
     */
    @OnClick(R.id.tv_done)
    public void crop() {
        //缓存bitmap
        PhotoCaptureHelper.getInstance().setCachedBitmap(civCrop.getCroppedBitmap());
        //返回原来的页面
        setResult(Activity.RESULT_OK, new Intent());
        // The result is set first, so it is already in place when onBackPressed finishes the
        // activity.
        onBackPressed();
    }

    @Override
    public String getMonitorActionTitle() {
        return "裁剪图片";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        // Binding must follow setContentView so the views exist, and must come before loadImage,
        // which uses civCrop.
        ButterKnife.inject(this);
        loadImage();
    }

    /**
     * Turns the data URI into a file path. A file URI or one with no scheme gives its own path,
     * and a content URI goes through FileSaver on Android N and up or through a MediaStore DATA
     * column query below that. A missing URI, another scheme, an empty cursor or a missing DATA
     * column all leave the result null.
     */
    private String getImagePath() {
        String imagePath = null;
        Uri uri = getIntent().getData();
        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            imagePath = uri.getPath();
        } else if ("content".equals(scheme)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileSaver.uriToFile(uri).getPath();
            } else {
                Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (columnIndex > -1) {
                            imagePath = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return imagePath;
    }

    private void loadImage() {
        try {
            // The screen width and height are the target size for decoding. Any exception is only
            // logged, setImageBitmap is then skipped, and the crop view is left with no image.
            Bitmap bitmap = BitmapUtils.decodeSampledFile(getImagePath(), DisplayUtil.getScreenSize(this).getWidth(), DisplayUtil.getScreenSize(this).getHeight());
            civCrop.setImageBitmap(bitmap);
        } catch (Exception e) {
            Log.e("ActivityImgCrop", e.toString());
        }
    }
}
