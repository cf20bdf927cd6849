/*
 * Starts the activities used to pick, capture and view images, and turns their results into file
 * paths. The pick methods open an image grid activity for a result, passing a maximum count, a
 * camera flag and a title. captureImage creates a timestamped file in a DCIM folder and starts the
 * camera writing to it. onActivityResultImages then reads either the returned path list or a
 * single Uri and reports each path through ImageResultCallback. loadFileImage fetches a server
 * file by id through a Picasso instance built on the shared OkHttp client with a custom request
 * handler.
 */
package com.bramevel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.bramevel.common.beans.jsonsend.GetFileStreamRequest;
import com.bramevel.common.net.DcimFileHelper;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.ui.activity.clspace.ActivityClassDyImgGrid;
import com.bramevel.ui.activity.practsolonline.ActivityImage;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoUtil {

    /**
     * Receives each chosen image path; isLast is true only on the final callback for one result.
     */
    public interface ImageResultCallback {
        void onImageResult(int rsID, String filePath, boolean isLast);
    }

    /**
     * Returns null when external storage is not mounted, because dir stays null, and also when the
     * folder cannot be created.
     */
    private static File getPhotoDir() {
        File dir = null;
        // 检测是否可以读写
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = new DcimFileHelper().getDcimFile(getFolderName());
            // mkdirs returns false when the folder already exists, so exists() is checked before
            // treating the result as a failure.
            if (dir != null && !dir.mkdirs() && !dir.exists()) {
                return null;
            }
        }
        return dir;
    }

    private static String getFolderName() {
        return "MoTK";
    }

    /**
     * 文件命名规则：IMG_时间戳_.jpg
     */
    private static File createImageFile() throws IOException {
        // Locale.US keeps the timestamp digits ASCII whatever the device locale.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        // createTempFile puts a random number between the prefix and .jpg, so two shots in the
        // same second still get distinct names. With a null directory it falls back to the system
        // temp directory.
        File image = File.createTempFile(imageFileName, ".jpg", getPhotoDir());
        return image;
    }

    public static void showImageByUrl(Activity context, String filePath) {
        Intent intent = new Intent(context, ActivityImage.class);
        intent.putExtra("IMAGEURL", filePath);
        // 0 is sent with IMAGEURL here, 1 with IMGID and 2 with PHOTO_FILE_PATH in the methods
        // below.
        intent.putExtra("IMAGETYPE", 0);
        context.startActivity(intent);
    }

    /**
     * 返回图片路径，不能直接使用
     *
     * @see #onActivityResultImages(int, Intent, ImageResultCallback)
     */
    public static void pickImageNoMax(Activity context, int rqId, String title) {
        // Limits the grid to one image with no camera entry; the title may be null.
        startImageGrid(context, rqId, 1, title, false);
    }

    public static void pickImageFromFragment(Fragment fragment, int rqId, int maxPlus, String title) {
        // The result goes to the fragment's onActivityResult rather than the activity's; the
        // camera entry is off.
        startImageGridFromFragment(fragment, rqId, maxPlus, title, false);
    }

    /**
     * 返回图片路径，不能直接使用
     *
     * @see #onActivityResultImages(int, Intent, ImageResultCallback)
     */
    public static void pickImage(Activity context, int rqId) {
        pickImageNoMax(context, rqId, null);
    }

    /**
     * 返回图片路径，不能直接使用
     *
     * @see #onActivityResultImages(int, Intent, ImageResultCallback)
     */
    public static void pickImageWithoutCamera(Activity context, int rqId, int maxPlus, String title) {
        // The camera entry is off and the caller chooses the maximum.
        startImageGrid(context, rqId, maxPlus, title, false);
    }

    /**
     * 返回图片路径，不能直接使用
     *
     * @see #onActivityResultImages(int, Intent, ImageResultCallback)
     */
    public static void pickImageWithMax(Activity context, int rqId, int maxPlus) {
        pickImageWithTitle(context, rqId, maxPlus, null);
    }

    /**
     * 返回图片路径，不能直接使用
     *
     * @see #onActivityResultImages(int, Intent, ImageResultCallback)
     */
    public static void pickImageWithTitle(Activity context, int rqId, int maxPlus, String title) {
        //拍照功能默认打开
        startImageGrid(context, rqId, maxPlus, title, true);
    }

    /**
     * The grid result comes back with rqId in the caller's onActivityResult and is parsed by
     * onActivityResultImages.
     */
    private static void startImageGrid(Activity context, int rqId, int maxPlus, String title, boolean needCamera) {
        Intent grid = new Intent(context, ActivityClassDyImgGrid.class);
        grid.putExtra("MAXPLUS", maxPlus);
        grid.putExtra("NEED_CAMERA", needCamera);
        grid.putExtra("TITLE", title);
        context.startActivityForResult(grid, rqId);
    }

    private static void startImageGridFromFragment(Fragment fragment, int rqId, int maxPlus, String title, boolean needCamera) {
        Intent grid = new Intent(fragment.getContext(), ActivityClassDyImgGrid.class);
        grid.putExtra("MAXPLUS", maxPlus);
        grid.putExtra("NEED_CAMERA", needCamera);
        grid.putExtra("TITLE", title);
        fragment.startActivityForResult(grid, rqId);
    }

    /**
     * Same as startImageGrid, plus a RIGHT_STR extra.
     */
    public static void startImageGridWithRight(Activity context, int rqId, int maxPlus, String title, boolean needCamera, String rightStr) {
        Intent grid = new Intent(context, ActivityClassDyImgGrid.class);
        grid.putExtra("MAXPLUS", maxPlus);
        grid.putExtra("NEED_CAMERA", needCamera);
        grid.putExtra("TITLE", title);
        grid.putExtra("RIGHT_STR", rightStr);
        context.startActivityForResult(grid, rqId);
    }

    public static void takePhoto(Activity context, int rqId, File file) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera app writes the full photo to this FileSaver Uri
        // instead of returning it in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileSaver.getUriForFile(context, file));
        context.startActivityForResult(intent, rqId);
    }

    public static void takePhotoFromFragment(Fragment fragment, int rqId, File file) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileSaver.getUriForFile(fragment.getContext(), file));
        fragment.startActivityForResult(intent, rqId);
    }

    /**
     * @return 返回图片路径，不能直接使用
     * @see #onActivityResultImages(int, Intent, ImageResultCallback)
     */
    public static String captureImage(Activity context, int rqId) {
        // Returns null if the file could not be created, and then no camera is started. Callers
        // keep the returned path because the photo lands in that file.
        String path = null;
        try {
            File file = PhotoUtil.createImageFile();
            path = file.getAbsolutePath();
            PhotoUtil.takePhoto(context, rqId, file);
        } catch (IOException ex) {
            Log.e("PhotoUtil", ex.toString());
        }
        return path;
    }

    /**
     * 显示大图 路径
     */
    public static void showImageByPath(Activity context, String path) {
        Intent intent = new Intent(context, ActivityImage.class);
        intent.putExtra("PHOTO_FILE_PATH", path);
        intent.putExtra("IMAGETYPE", 2);
        context.startActivity(intent);
    }

    /**
     * 显示大图 ID
     */
    public static void showImageById(Activity context, int imgId) {
        Intent intent = new Intent(context, ActivityImage.class);
        intent.putExtra("IMGID", imgId);
        intent.putExtra("IMAGETYPE", 1);
        context.startActivity(intent);
    }

    public static  void loadFileImage(Context context, int fileId,ImageView imageView){
        if (imageView == null) {
            return;
        }
        // Clears the previous image so a reused view does not show a stale picture while the new
        // one loads.
        imageView.setImageDrawable(null);
        GetFileStreamRequest request = new GetFileStreamRequest();
        // getUserID must be a numeric string, or parseInt throws NumberFormatException.
        BaseUser baseUser = UserManager.getInstance().getUser(context.getApplicationContext());
        request.setFileId(fileId);
        request.setUserId(Integer.parseInt(baseUser.getUserID()));
        Gson gson = new Gson();

        // A new Picasso is built on every call. It downloads through the shared OkHttp client and
        // registers FileStreamRequestHandler for the custom uri built below.
        Picasso.Builder builder = new Picasso.Builder(context);
        OkHttp3Downloader downloader = new OkHttp3Downloader(HttpClient.getInstance().getClient());
        builder.downloader(downloader);
        builder.addRequestHandler(new FileStreamRequestHandler());
        Picasso picasso = builder.build();

        // The uri is built from the file-stream endpoint, a user token and the JSON request for
        // this file id.
        picasso.load(FileStreamRequestHandler.uri(API.getFileStream(), StringUtils.buildUserToken(baseUser.getUserID(), baseUser.getUserIDENT()), gson.toJson(request)))
                .into(imageView);
    }

    public static void onActivityResultImages(int rsID, Intent intent, ImageResultCallback listener) {
        // A null intent reports nothing.
        if (intent == null) return;
        if (intent.hasExtra("IMGLIST")) {
            String[] imgList = intent.getStringArrayExtra("IMGLIST");
            // Walks the list backwards so index 0 is delivered last with isLast true. For example,
            // three paths arrive as [2], [1], [0] with isLast false, false, true.
            for (int i = imgList.length - 1; i >= 0; i--) {
                if (listener != null) {
                    listener.onImageResult(rsID, imgList[i], i == 0);
                }
            }
        } else {
            handleSingleImageResult(rsID, intent, listener);
        }
    }

    public static void handleSingleImageResult(int rsID, Intent intent, ImageResultCallback listener) {
        if (intent == null) return;
        Uri imageUri = intent.getData();
        if (imageUri != null && listener != null) {
            // From Android N the returned Uri is converted with FileSaver.uriToFile; earlier
            // versions use the Uri's path directly. Either way there is one callback with isLast
            // true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = FileSaver.uriToFile(imageUri);
                listener.onImageResult(rsID, file.getPath(), true);
            } else {
                listener.onImageResult(rsID, imageUri.getPath(), true);
            }
        }
    }

}
