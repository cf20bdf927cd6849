/*
 * Uploads note pictures, given as file paths, through UploadCache. Each path is compressed to a
 * stream by FileSaver and posted to the note-picture endpoint with auth, file-type and relation
 * headers. The JSON reply is parsed directly into a NotePicUpload.
 */
package com.bramevel.presenter.upload;

import android.content.Context;

import com.google.gson.Gson;
import com.bramevel.common.beans.jsonreceive.NotePicUpload;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.crypto.TripleDesCipher;
import com.bramevel.util.FileSaver;
import com.bramevel.util.UserManager;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NotePicUploadCache extends UploadCache {

    /**
     * The user is read once in the constructor, so later headers keep using this user.
     */
    protected BaseUser user;

    public NotePicUploadCache(UploadCallback<NotePicUpload> resultListener, Context context) {
        super(resultListener);

        user = UserManager.getInstance().getUser(context.getApplicationContext());
    }

    @Override
    InputStream openInputStream(Object item) {
        // Items must be String file paths; any other type throws ClassCastException.
        return loadStream((String) item);
    }

    @Override
    String getUploadUrl() {
        return API.saveNotePicture();
    }

    @Override
    Map<String, String> buildUploadParams(Object... paramsArray) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(user.getUserID(), user.getUserIDENT());

        // The Authorization value is the user ID, a comma and the current local time in yyyy-MM-dd
        // HH:mm:ss, encrypted with encryptDefault.
        String date = user.getUserID() + "," + formatter.format(new Date());

        headers.put("Authorization", TripleDesCipher.encryptDefault(date));
        // Callers must pass at least two Strings, FileType then RelationId; fewer throws
        // ArrayIndexOutOfBoundsException.
        headers.put("FileType", (String) paramsArray[0]);
        headers.put("RelationId", (String) paramsArray[1]);
        return headers;
    }

    @Override
    NotePicUpload parseResponse(String response) {
        Gson gson = new Gson();
        // The reply is parsed as a bare NotePicUpload, with no ResultWithValue wrapper.
        return gson.fromJson(response, NotePicUpload.class);
    }

    InputStream loadStream(String filePath) {
        FileSaver fileUtil = new FileSaver();
        return fileUtil.compressFileToStream(filePath);
    }
}
