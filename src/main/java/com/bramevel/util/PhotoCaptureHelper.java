package com.bramevel.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.bramevel.ui.activity.ActivityImgCrop;
import com.bramevel.ui.activity.ActivityImgCropRotate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Singleton that owns the shared temp file used by camera capture, cropping and picking, plus a
 * one-shot bitmap handoff between screens.
 */
public class PhotoCaptureHelper {

    private static PhotoCaptureHelper instance;
    private File tempFile;
    private Bitmap cachedBitmap;

    private PhotoCaptureHelper() {
        // The default target is temp_photo.jpg in the external storage root. handlePickResult and
        // setFileAndRotate repoint tempFile, so later crops use that file instead; captureFromCamera
        // points it back at the default.
        tempFile = getDefaultTempFile();
    }

    public static PhotoCaptureHelper getInstance() {
        if (instance == null) {
            synchronized (PhotoCaptureHelper.class) {
                if (instance == null) {
                    instance = new PhotoCaptureHelper();
                }
            }
        }
        return instance;
    }

    private static String getTempFileName() {
        return "temp_photo.jpg";
    }

    private static File getDefaultTempFile() {
        return new File(Environment.getExternalStorageDirectory(), getTempFileName());
    }

    /**
     * One-shot read: the cached bitmap is cleared, so a second call returns null until
     * setCachedBitmap runs again. data is not read.
     */
    public Bitmap takeCachedBitmap(Intent data) {
        Bitmap temp = cachedBitmap;
        cachedBitmap = null;
        return temp;
    }

    /**
     * Writes the bitmap as JPEG to crop_temp_photo.jpg. It returns that file if it is small
     * enough, otherwise the native-processed copy in the default temp file, otherwise a sampled
     * re-encode. It returns null if every path fails.
     */
    public InputStream getCompressedStream(Bitmap bitmap) {
        InputStream result = null;
        String tempPhotoName = "crop_" + getTempFileName();
        File file = new File(Environment.getExternalStorageDirectory(), tempPhotoName);
        BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, file);

        boolean useCacheFile;
        // The check divides by 1024 in integer math, so up to 1,049,599 bytes (1024 KB after
        // truncation) still counts as within the limit.
        long photoFileSize = file.length();
        String path = file.getPath();
        useCacheFile = false;
        try {
            // Files up to 1 MB are returned as they are
            if ((photoFileSize / 1024) <= 1024) {
                return new FileInputStream(path);
            }

            // The output goes to the default temp file, not to tempFile, which may be a picked
            // gallery image after handlePickResult.
            File outFile = getDefaultTempFile();
            ImageNativeUtil.processImage(path, outFile.getPath(), 50);
            if (!outFile.exists()) {
                useCacheFile = true;
            } else if (outFile.length() / 1024 <= 1024) {
                return new FileInputStream(outFile);
            } else {
                // The fallback samples the native output, not the crop file, once the output
                // exists but is still over the limit.
                path = outFile.getPath();
                useCacheFile = true;
            }
        } catch (Exception e) {
            // Any failure above falls back to sampling whatever path currently holds.
            useCacheFile = true;
        }
        if (useCacheFile) {
            try {
                result = compressToStream(path, Bitmap.CompressFormat.JPEG);
            } catch (Exception e1) {
            }
        }
        return result;
    }

    private InputStream compressToStream(String filePath, Bitmap.CompressFormat format) {
        File imgFile = new File(filePath);
        long size = imgFile.length();

        InputStream inputStream;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The cast applies to size before dividing. For example, 3,670,016 bytes gives scale 3.
        // BitmapFactory rounds the sample size down to a power of two, so this decodes at 1/2.
        int scale = (int) size / (1024 * 1024);
        try {
            // Files over 1 MB are decoded with a sample size of one per full megabyte
            if ((size / 1024) > 1024) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inSampleSize = scale >= 1 ? scale : 1;
                Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
                baos.reset();
                // This re-encodes at quality 100, so the bytes are not guaranteed to be fewer than
                // the file's. A null decode throws here, and the method then returns null.
                bmp.compress(format, 100, baos);
                byte[] bytes = baos.toByteArray();
                inputStream = new ByteArrayInputStream(bytes);
            } else {
                inputStream = new FileInputStream(imgFile);
            }
        } catch (Exception e) {
            inputStream = null;
        }
        return inputStream;
    }

    public void startCrop(Activity activity, int requestCode) {
        Uri uri = FileSaver.getUriForFile(activity, tempFile);
        Intent intent = new Intent(activity, ActivityImgCrop.class);
        intent.setData(uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * data must carry a content Uri. A null cursor or a cursor with no rows throws before tempFile
     * changes.
     */
    public void handlePickResult(Activity activity, int requestCode, Intent data) {
        Uri mImageCaptureUri = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(mImageCaptureUri, filePathColumn, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
        String imgPath = cursor.getString(columnIndex);
        // A provider that leaves the data column empty gives no path; its picture is then copied
        // into the default temp file.
        tempFile = imgPath != null ? new File(imgPath) : copyToTempFile(activity, mImageCaptureUri);
        cursor.close();
        startCrop(activity, requestCode);
    }

    private File copyToTempFile(Activity activity, Uri uri) {
        File file = getDefaultTempFile();
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            // Leaves no earlier photo in the file for the crop screen to show.
            file.delete();
        }
        return file;
    }

    public void setFileAndRotate(Activity activity, int requestCode, String imgPath) {
        tempFile = new File(imgPath);
        startCropRotate(activity, requestCode);
    }

    public void startCropRotate(Activity activity, int requestCode) {
        Uri uri = FileSaver.getUriForFile(activity, tempFile);

        Intent intent = new Intent(activity, ActivityImgCropRotate.class);
        intent.setData(uri);
        activity.startActivityForResult(intent, requestCode);
    }

    public void setCachedBitmap(Bitmap cachedBitmap) {
        this.cachedBitmap = cachedBitmap;
    }

    public void pickFromGallery(Activity activity, int requestCode) {
        try {
            // If no app handles the pick intent, the exception is swallowed and nothing is
            // started.
            Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, requestCode);
        } catch (Throwable t) {
        }
    }

    public void captureFromCamera(Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        tempFile = getDefaultTempFile();
        Uri uri = FileSaver.getUriForFile(activity, tempFile);
        // With EXTRA_OUTPUT set, the camera writes the photo to tempFile. The result should be
        // read from that file, not from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }
}
