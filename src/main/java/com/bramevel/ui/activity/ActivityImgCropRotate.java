/*
 * Lets the user crop and rotate an image given as the intent's data URI, then saves the result to
 * a JPEG file and returns its path. onCreate binds views before loadImage hands the decoded bitmap
 * to the crop view with a new CropParams. Done runs cropImage before getCropBitmap is read, writes
 * the bitmap under /motk/picture/ with a generated name, and returns RESULT_OK with the path in
 * the "file" extra. onDestroy releases the crop view before the base teardown runs.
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
import com.bramevel.ui.view.croprotate.CropImageView;
import com.bramevel.ui.view.croprotate.CropParams;
import com.bramevel.util.BitmapUtils;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.FileUtil;
import com.bramevel.util.FileSaver;

import java.io.File;

/**
 * 裁剪
 */
public class ActivityImgCropRotate extends BaseMonitorActivity {

    @InjectView(R.id.CropWindow)
    CropImageView civCrop;

    @Override
    protected String getActionTitle() {
        return getMonitorActionTitle();
    }

    protected int getLayoutId() {
        return R.layout.activity_crop_subject;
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

        // 获取剪切的位图
        civCrop.cropImage();

        // 保存图片到文件
        File imgFile = FileUtil.getOrCreateFile("/motk/picture/", FileUtil.generateImageFileName(".jpg"));
        // getCropBitmap is read only after cropImage has run just above.
        BitmapUtils.saveBitmap(civCrop.getCropBitmap(), Bitmap.CompressFormat.JPEG, imgFile);

        // 返回图片保存地址
        Intent intent = new Intent();
        // The caller reads the saved image path from the "file" extra.
        intent.putExtra("file", imgFile.getPath());
        setResult(Activity.RESULT_OK, intent);

        // 返回原来的页面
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
        ButterKnife.inject(this);
        loadImage();
    }

    @Override
    protected void onDestroy() {
        // release runs while civCrop is still bound and before the base class teardown.
        civCrop.release();
        super.onDestroy();
    }

    /**
     * Resolves the path the same way ActivityImgCrop does. File or schemeless URIs give their
     * path, and content URIs use FileSaver on Android N and up or a MediaStore DATA query below
     * that; any other case returns null.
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
            Bitmap bitmap = BitmapUtils.decodeSampledFile(getImagePath(), DisplayUtil.getScreenSize(this).getWidth(), DisplayUtil.getScreenSize(this).getHeight());
            civCrop.setBitmap(bitmap, new CropParams());
        } catch (Exception e) {
            Log.e("ActivityImgCrop", e.toString());
        }
    }

    @OnClick(R.id.roate)
    public void rotate() {
        // rotate only changes the view's state, and invalidate makes it redraw so the turn shows
        // at once.
        civCrop.rotate();
        //刷新视图
        civCrop.invalidate();
    }
}
