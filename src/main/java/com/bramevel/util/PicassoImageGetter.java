/*
 * Supplies the images for Html text shown in a TextView. A numeric source is a resource id: its
 * drawable is returned at once and resized to one text line on a later post. Any other source gets
 * an empty LazyDrawable and an ImageLoadTask on the shared executor. That task loads the bitmap by
 * URL through Picasso or, for a source starting with <table, by posting the html to a server. When
 * the bitmap arrives, applyBitmap scales it to the view's content width and resets the text so the
 * view lays out and redraws.
 */
package com.bramevel.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bramevel.common.beans.jsonsend.GetImageFromHtmlRequest;
import com.bramevel.color.StringUtils;
import com.bramevel.domain.API;
import com.bramevel.domain.DisplayConfig;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import okhttp3.Response;

/**
 * 1.Html的ImageGetter 通过 Picasso 加载图片
 * 2.处理 含有表格 的html json 走接口获得图片
 */
public class PicassoImageGetter implements Html.ImageGetter {
    final Resources resources;
    final TextView textView;
    final Picasso picasso;
    Context context;
    /**
     * Scale applied to bitmap intrinsic sizes, and divisor for screen width in fetchHtmlImage.
     */
    float density;
    /**
     * Line spacing multiplier of the view; it is 1 before Jelly Bean, where
     * getLineSpacingMultiplier is not available.
     */
    private float lineSpacing;

    /**
     * @param textView  to attach to
     * @param resources to use
     * @param picasso   to use
     */
    public PicassoImageGetter(final TextView textView, final Resources resources,
                              final Picasso picasso) {
        this.textView = textView;
        this.resources = resources;
        this.picasso = picasso;
        this.context = textView.getContext();
        this.density = DisplayConfig.scaleFactor;
        lineSpacing = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? textView.getLineSpacingMultiplier() : 1;
    }

    /**
     * 获取资源 id 对应的 drawable
     */
    private Drawable getResourceDrawable(String source) {
        // getDrawable calls this only after StringUtils.isNumber has accepted the source.
        final int resId = Integer.parseInt(source);
        final Drawable drawable = context.getResources().getDrawable(resId);
        // Sizing is posted so the line height and paint are read on the UI thread after the
        // current pass.
        textView.post(new Runnable() {
            @Override
            public void run() {
                // Divides out the spacing multiplier to get the bare line height. For example,
                // line height 60 with multiplier 1.5 gives 40, and a 20x10 image then becomes 80
                // wide.
                int lineHeight = (int) (textView.getLineHeight() / lineSpacing);
                int imgWidth = (int) ((lineHeight * drawable.getIntrinsicWidth()) / (float) drawable.getIntrinsicHeight());
                int top = (int) textView.getPaint().getFontMetrics().ascent;
                // With spacing, top becomes half the extra space in a line, ((1.5-1)*60/1.5)/2 =
                // 10, instead of the font ascent.
                if (lineSpacing != 1) {
                    top = (int) ((((double) lineSpacing - 1) * textView.getLineHeight() / lineSpacing) / 2);
                }
                drawable.setBounds(0, -top, imgWidth, lineHeight - top);
                // Setting the same text again makes the TextView lay out with the new bounds.
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }

    /**
     * 占位 drawable，图片加载完成后绘制实际的 drawable
     */
    static class LazyDrawable extends BitmapDrawable {
        /**
         * Null until applyBitmap fills it; until then draw paints nothing.
         */
        protected Drawable wrapped;

        public void setDrawable(Drawable wrapped) {
            this.wrapped = wrapped;
            // Copies the bounds so the placeholder takes the loaded image's size.
            setBounds(wrapped.getBounds());
        }

        @Override
        public void draw(Canvas canvas) {
            if (wrapped != null) {
                wrapped.draw(canvas);
            }
        }
    }

    /**
     * Apply bitmap to drawable
     */
    void applyBitmap(Bitmap bitmap, LazyDrawable drawable) {
        BitmapDrawable bd = new BitmapDrawable(resources, bitmap);
        // For example, a 400x200 bitmap at density 2 gives 800x400. In a 600 px content width it
        // is scaled to 600x300, keeping its ratio.
        float imgWidth = bd.getIntrinsicWidth() * density;
        float imgHeight = bd.getIntrinsicHeight() * density;
        int top = (int) textView.getPaint().getFontMetrics().ascent;
        float width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (imgWidth > width) {
            imgHeight = imgHeight * width / imgWidth;
            imgWidth = width;
        }
        float percent = lineSpacing;
        if (percent != 1) {
            // ascent is negative, so with multiplier 1.5 and ascent -20, top becomes -20 -
            // 0.5*(-20) = -10.
            top = (int) (top - ((double) percent - 1) * top);
        }
        bd.setBounds(0, -top, (int) imgWidth, (int) imgHeight - top);
        // decorateDrawable is the hook a subclass can override to wrap the image.
        drawable.setDrawable(decorateDrawable(textView, bd));
        textView.setText(textView.getText());
    }

    /**
     * Called to change the drawable after it loads.
     *
     * @param textView  that will display the drawable
     * @param htmlImage from loader
     * @return drawable to display in place of image
     */
    protected Drawable decorateDrawable(TextView textView, BitmapDrawable htmlImage) {
        return htmlImage;
    }

    final Bitmap fetchHtmlImage(String html) {
        // Turns backslashes into slashes and single quotes into double quotes before sending.
        String fixHtml = html.replaceAll("\\\\", "/").replaceAll("'", "\"");
        // The endpoint plus html is the tag given to cancelByTag and postForResponse, so a new
        // load of the same table cancels the earlier one.
        String url = API.getImageFromHtml() + fixHtml;
        GetImageFromHtmlRequest httpRequest = new GetImageFromHtmlRequest();
        httpRequest.setHtml(fixHtml);
        // 1.5 times the screen width in density units; for example, 1080 px at density 3 gives
        // 540.
        httpRequest.setMaxWidth((int) (DisplayUtil.getDisplayMetrics(context).widthPixels / density * 1.5f));
        Gson gson = new Gson();
        //先取消相同 tag 的请求
        HttpClient.getInstance().cancelByTag(url);

        try {
            // Blocking call; ImageLoadTask runs this from doInBackground.
            Response response = HttpClient.getInstance().postForResponse(API.getImageFromHtml(), null, gson.toJson(httpRequest), url);

            try {
                if (response.isSuccessful()) {
                    // decodeStream returns null for data it cannot decode; the finally block
                    // closes the response in every case.
                    return BitmapFactory.decodeStream(response.body().byteStream());
                } else {
                    return null;
                }
            } finally {
                response.close();
            }
        } catch (IOException e) {
            Log.e("PicassoImageGetter", e.toString());
            return null;
        }
    }

    @Override
    public Drawable getDrawable(final String source) {
        // Numeric sources are resource ids; everything else is a URL or a table html string that
        // ImageLoadTask handles.
        if (StringUtils.isNumber(source)) {
            return getResourceDrawable(source);
        }
        LazyDrawable urlDrawable = new LazyDrawable();
        // The returned placeholder stays empty until the task fills it.
        new ImageLoadTask(this, source, urlDrawable).executeOn(ExecutorManager.getInstance().getExecutor(), new Void[]{null});
        return urlDrawable;
    }
}
