/*
 * Shows one image full screen from the IMAGEURL extra, which may be a web address or a local file
 * path, and closes with a zoom-out animation on tap or back. onCreate reads the screen size and
 * the path. setupImage tags the view and starts loadImage, which fetches a Bitmap with Picasso on
 * a background executor. On the main thread, showBitmap sets the bitmap and picks a scale type. A
 * ChangeSculptureEvent replaces the path and loads again; the activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.bramevel.ui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.event.ChangeSculptureEvent;
import com.bramevel.color.StringUtils;
import com.bramevel.ui.base.BaseMonitorActivity;
import com.bramevel.util.ExecutorAsyncTask;
import com.bramevel.util.ExecutorManager;
import com.ortiz.touchview.TouchImageView;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.File;

public class ActivityBigPhoto extends BaseMonitorActivity {

    private String imageUrl;

    @InjectView(R.id.img)
    TouchImageView image;

    private Picasso picasso;

    /**
     * Screen pixel sizes, read in onCreate, that showBitmap compares the bitmap against.
     */
    private int screenHeight;

    private int screenWidth;

    @Override
    protected String getActionTitle() {
        return getString(R.string.show_big_photo);
    }

    /**
     * A null bitmap, from a failed load, or a null view leaves the current image as it is.
     */
    private void showBitmap(Bitmap bitmap, ImageView image) {
        if (bitmap == null) {
            return;
        }

        if (image == null) {
            return;
        }

        try {
            image.setImageBitmap(bitmap);

            ImageView.ScaleType scaleType;
            // The tests reduce to: width at least the screen width, or height below the screen
            // height, gives FIT_CENTER. On a 1080x1920 screen, an 800x600 bitmap fits, while an
            // 800x2400 bitmap, narrower but taller, is the only kind that gets CENTER_CROP.
            if ((bitmap.getWidth() >= screenWidth && bitmap.getHeight() >= screenHeight)
                    || (bitmap.getWidth() >= screenWidth && bitmap.getHeight() <= screenHeight)
                    || bitmap.getWidth() > screenWidth
                    || bitmap.getHeight() < screenHeight) {
                scaleType = ImageView.ScaleType.FIT_CENTER;
            } else {
                scaleType = ImageView.ScaleType.CENTER_CROP;
            }
            image.setScaleType(scaleType);
        } catch (Exception e) {

        }
    }

    private void loadImage() {
        new ExecutorAsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    Bitmap bitmap;

                    // Anything StringUtils does not accept as a URL is treated as a file path.
                    if (StringUtils.isUrl(imageUrl)) {
                        bitmap = picasso.load(imageUrl).get();
                    } else {
                        bitmap = picasso.load(new File(imageUrl)).get();
                    }
                    return bitmap;
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                showBitmap(bitmap, image);
            }

        }.executeOn(ExecutorManager.getInstance().getExecutor(), (Void) null);
    }

    /**
     * 设置图片
     */
    private void setupImage() {
        image.setTag(imageUrl);
        picasso = Picasso.with(this);
        // A ChangeSculptureEvent with a null or empty URL still resets the tag but loads nothing.
        if (imageUrl != null && !imageUrl.equals("")) {
            loadImage();
        }
    }

    @OnClick(R.id.img)
    void breakWindow() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the zoom-out animation applies to this activity's
        // exit.
        overridePendingTransition(R.anim.zoom_none, R.anim.zoomout_head);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Translucent status and navigation bars are set only on KitKat and later, where these
        // flags exist.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.activity_image);
        ButterKnife.inject(this);
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        imageUrl = getIntent().getStringExtra("IMAGEURL");
        if (imageUrl != null) {
            // This marker value returns without loading and without the default picture, leaving
            // the image to a later ChangeSculptureEvent.
            if (imageUrl.equals("UpdateUserFace")) {
                return;
            }
            if (!imageUrl.equals("")) {
                setupImage();
                return;
            }
        }
        // Reached only when the extra is null or empty.
        image.setImageResource(R.drawable.ic_user_def);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ChangeSculptureEvent event) {
        imageUrl = event.getUrl();
        setupImage();
    }

}
