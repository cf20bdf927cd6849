/*
 * Full-screen image viewer whose source is picked by the IMAGETYPE intent extra: onCreate stores
 * the matching extra and loadImg shows it. Type 0 loads a URL with the shared Picasso, 2 shows a
 * local file, 3 posts the URL string as HTML to a server endpoint on a background executor and
 * shows the returned bitmap, and any other value fetches a file by id through a Picasso built for
 * this activity. Tapping the image closes the screen.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonsend.GetFileStreamRequest;
import com.bramevel.common.beans.jsonsend.GetImageFromHtmlRequest;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.util.ExecutorAsyncTask;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.FileSaver;
import com.bramevel.util.FileStreamRequestHandler;
import com.bramevel.util.HttpClient;
import com.bramevel.util.UserManager;
import com.ortiz.touchview.TouchImageView;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public class ActivityImage extends BaseFragmentActivity {
    @InjectView(R.id.img)
    TouchImageView image;
    /**
     * 0 and 3 read IMAGEURL, 2 reads PHOTO_FILE_PATH, every other value reads IMGID; a missing
     * extra gives 0.
     */
    private int imageType;
    private String imageUrl;
    private String photoFilePath;
    private int imageId;
    /**
     * Built only for the file-id case and shut down in onDestroy, so its downloader and threads
     * don't outlive the activity.
     */
    private Picasso fileStreamPicasso;

    @Override
    protected String getActionTitle() {
        return getString(R.string.show_big_photo);
    }

    @OnClick(R.id.img)
    void breakWindow() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Translucent status and navigation bars need API 19, so older devices keep the default
        // window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        setContentView(R.layout.activity_image);
        ButterKnife.inject(this);

        Intent intent = getIntent();
        imageType = intent.getIntExtra("IMAGETYPE", 0);
        if(0 == imageType || 3 == imageType) {
            imageUrl = intent.getStringExtra("IMAGEURL");
            image.setTag(imageUrl);
        } else if(2 == imageType){
            photoFilePath = intent.getStringExtra("PHOTO_FILE_PATH");
        } else {
            imageId = intent.getIntExtra("IMGID", 0);
        }
        loadImg();
    }

    @Override
    protected void onDestroy() {
        if (fileStreamPicasso != null) {
            fileStreamPicasso.shutdown();
            fileStreamPicasso = null;
        }
        super.onDestroy();
    }

    private void loadImg() {
        RequestCreator requestCreator;
        if(0 == imageType) {
            requestCreator = Picasso.with(this).load(imageUrl);
        } else if(2 == imageType){
            // Goes through FileSaver's URI instead of Picasso and returns before the shared
            // into(image) call.
            image.setImageURI(FileSaver.getUriForFile(this, new File(photoFilePath)));
            return;
        } else if(3 == imageType) {
            // The HTML request is blocking network I/O, so it runs on the app executor and only
            // the result is applied on the main thread in onPostExecute.
            new ExecutorAsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    showLoading();
                    return loadHtmlImage(imageUrl);
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    dismissLoading();
                    // A null bitmap means the request failed or the response could not be decoded;
                    // the screen is then closed.
                    if(null == bitmap) {
                        onBackPressed();
                    }
                    try {
                        image.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.executeOn(ExecutorManager.getInstance().getExecutor(), (Void) null);
            return;
        } else {
            BaseUser baseUser = UserManager.getInstance().getUser(getApplicationContext());
            GetFileStreamRequest getFileStreamRequest = new GetFileStreamRequest();
            getFileStreamRequest.setFileId(imageId);
            // The user id string is parsed as an int for the request body, so a non-numeric id
            // throws NumberFormatException here.
            getFileStreamRequest.setUserId(Integer.parseInt(baseUser.getUserID()));
            Gson gson = new Gson();
            Picasso.Builder builder = new Picasso.Builder(this);
            // The downloader uses the app's OkHttp client, and FileStreamRequestHandler is
            // registered to serve the URI built below, which packs the endpoint, a user token and
            // the JSON request.
            builder.downloader(new OkHttp3Downloader(HttpClient.getInstance().getClient()));
            builder.addRequestHandler(new FileStreamRequestHandler());
            fileStreamPicasso = builder.build();
            requestCreator = fileStreamPicasso.load(FileStreamRequestHandler.uri(API.getFileStream(), StringUtils.buildUserToken(baseUser.getUserID(), baseUser.getUserIDENT()), gson.toJson(getFileStreamRequest)));
        }
        requestCreator.into(image);
    }

    private Bitmap loadHtmlImage(String source) {
        // Backslashes become forward slashes and single quotes become double quotes, so <img
        // src='a\b.png'> is sent as <img src="a/b.png">.
        source = source.replaceAll("\\\\", "/").replaceAll("'", "\"");
        String url = API.getImageFromHtml() + source;
        GetImageFromHtmlRequest request = new GetImageFromHtmlRequest();
        request.setHtml(source);
        request.setMaxWidth(Integer.MAX_VALUE);
        Gson gson = new Gson();
        // The full URL doubles as the request tag, so any earlier request for the same source is
        // cancelled before this one is posted.
        HttpClient.getInstance().cancelByTag(url);
        showLoading();
        // try-with-resources closes the response on every path; a non-success status or an
        // IOException falls through to return null.
        try (Response response = HttpClient.getInstance().postForResponse(API.getImageFromHtml(), null, gson.toJson(request), url)) {
            if (response.isSuccessful()) {
                InputStream is = response.body().byteStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                return bitmap;
            }
        } catch (IOException e1) {
            Log.e("PicassoImageGetter", e1.toString());
        }
        return null;
    }
}
