/*
 * Makes images produced during Html parsing clickable. When the parser reports an img or table
 * tag, the handler finds the ImageSpan on the last character of the output and lays a
 * ClickableSpan over that same character. A click opens the image activity with the span's source;
 * for a source starting with "<table" it also passes an image type of 3.
 */
package com.bramevel.util;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.bramevel.ui.activity.practsolonline.ActivityImage;

import org.xml.sax.XMLReader;

/**
 * 图片标签的处理。
 */
public class HtmlImageTagHandler implements Html.TagHandler {

    protected Context context;

    public HtmlImageTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        // Runs for both opening and closing tags. The span is added whenever an ImageSpan already
        // sits on the final character, and only the first such span's source is used.
        if (tag.equalsIgnoreCase("img") || tag.equalsIgnoreCase("table")) {
            int len = output.length();
            ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
            if (images == null || images.length == 0)
                return;

            String imgURL = images[0].getSource();
            output.setSpan(new ImageClickableSpan(context, imgURL), len - 1,
                    len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private class ImageClickableSpan extends ClickableSpan {
        private String imageUrl;
        private Context context;

        public ImageClickableSpan(Context context, String svalue) {
            this.context = context;
            this.imageUrl = svalue;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = null;
            // Checks run in order: a source starting with http takes the first branch, a table
            // string takes the second, and anything else starts nothing.
            if (imageUrl != null && !imageUrl.equals("")
                    && imageUrl.startsWith("http")) {
                intent = new Intent(context, ActivityImage.class);
                intent.putExtra("IMAGEURL", imageUrl);
            } else if (imageUrl != null && !imageUrl.equals("")
                    && imageUrl.startsWith("<table")) {
                intent = new Intent(context, ActivityImage.class);
                intent.putExtra("IMAGEURL", imageUrl);
                intent.putExtra("IMAGETYPE", 3);
            } else {
                return;
            }
            // NEW_TASK lets the stored context start the activity even when it is not an Activity
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
