/*
 * Uploads pictures from file paths through UploadCache, shrinking large files first. Files over
 * 1024 KB are decoded with a sample size equal to their whole megabytes, narrowed to 1080 pixels
 * wide and re-encoded as PNG or JPEG by detected type. Smaller files are streamed unchanged.
 * Headers carry the user auth, the configured file kind, a picture extension and an optional
 * relation id. The reply is unwrapped from ResultWithValue.
 */
package com.bramevel.presenter.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.bramevel.common.beans.jsonreceive.UploadPictureModel;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ResultWithValue;
import com.bramevel.domain.crypto.TripleDesCipher;
import com.bramevel.util.ImageNativeUtil;
import com.bramevel.util.UserManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PictureUploadCache extends UploadCache {

    /**
     * Fixed per instance and sent as the FileKind header on every upload.
     */
    private int fileKind;

    private Context context;
    private BaseUser user;

    public PictureUploadCache(UploadCallback<UploadPictureModel> callback, Context context, int fileKind) {
        super(callback);
        // Only the application context is kept, and the user is read from it once.
        this.context = context.getApplicationContext();

        user = UserManager.getInstance().getUser(this.context);
        this.fileKind = fileKind;
    }

    @Override
    InputStream openInputStream(Object item) {
        return loadStream((String) item);
    }

    @Override
    String getUploadUrl() {
        return API.uploadPicture();
    }

    @Override
    Map<String, String> buildUploadParams(Object... paramsArray) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(user.getUserID(), user.getUserIDENT());

        String date = user.getUserID() + "," + formatter.format(new Date());

        headers.put("Authorization", TripleDesCipher.encryptDefault(date));
        headers.put("FileKind", String.valueOf(fileKind));
        // The first parameter can be a file path or an extension; with none, PicType is ".jpg".
        headers.put("PicType", paramsArray != null && paramsArray.length >= 1 ? getPicExtension((String) paramsArray[0]) : ".jpg");

        // RelationId is sent only when a second parameter is given.
        if (paramsArray != null && paramsArray.length >= 2)
            headers.put("RelationId", (String) paramsArray[1]);
        return headers;
    }

    @Override
    UploadPictureModel parseResponse(String response) {
        ResultWithValue<UploadPictureModel> rs = ResultWithValue.fromJson(response, UploadPictureModel.class);
        return rs.getValue();
    }

    InputStream loadStream(String filePath) {
        // A detected type of 1 is re-encoded as PNG; every other type is encoded as JPEG.
        int picTypeId = ImageNativeUtil.getPicType(filePath);

        try {
            Bitmap.CompressFormat format = picTypeId == 1 ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            return compressToStream(filePath, format);
        } catch (Exception e) {
            return null;
        }
    }

    private InputStream compressToStream(String filePath, Bitmap.CompressFormat format) {
        File file = new File(filePath);
        long size = file.length();
        InputStream inputStream = null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int MB = (int) size / (1024 * 1024);

        try {
            // Compression applies only above 1024 KB: a file of exactly 1048576 bytes gives 1024
            // and is streamed raw, while a 2.5 MB file (2621440 bytes) gives 2560 and MB = 2, so
            // it decodes at half size.
            if (size / 1024 > 1024) {
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inJustDecodeBounds = false;

                newOpts.inSampleSize = MB < 1 ? 1 : MB;
                Bitmap bit = BitmapFactory.decodeFile(filePath, newOpts);
                int finalWidth = 1080;

                int originalWidth = bit.getWidth();
                // For example, a 4000x3000 image decoded at sample size 2 is 2000x1500, then
                // scaled to 1080 wide and 1080/2000*1500 = 810 high.
                if (originalWidth > finalWidth) {
                    int finalHeight = (int) (finalWidth / (float) originalWidth * bit.getHeight());
                    bit = Bitmap.createScaledBitmap(bit, finalWidth, finalHeight, true);
                }

                baos.reset();
                // Quality 100 keeps JPEG at full quality; PNG is lossless and ignores the value.
                bit.compress(format, 100, baos);
                byte[] imgData = baos.toByteArray();

                inputStream = new ByteArrayInputStream(imgData);
            } else {
                inputStream = new FileInputStream(file);
            }
        } catch (Exception ex) {
            Log.e("PictureUploadPresenter", ex.toString());
        }

        return inputStream;
    }

    // A non-empty value that is not an existing file is passed through unchanged
    private String getPicExtension(String fullPath) {
        String result = ".jpg";
        if (fullPath != null && fullPath.length() >= 1) {
            result = fullPath;
            File file = new File(fullPath);
            // An existing file is mapped to ".png" or ".jpg" by its detected type; a null or empty
            // value keeps ".jpg".
            if (file.exists()) {
                int picTypeId = ImageNativeUtil.getPicType(fullPath);
                if (picTypeId == 1) {
                    result = ".png";
                } else {
                    result = ".jpg";
                }
            }
        }
        return result;
    }
}
