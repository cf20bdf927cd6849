/*
 * Html.ImageGetter that treats each img source as a drawable resource ID and sizes the image to
 * the TextView's text height. The drawable is returned at once and sized later on the view's
 * message queue, once layout has a line height. The text is then set again so the image redraws.
 */
package com.bramevel.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

public class TextViewImageGetter implements Html.ImageGetter {

    private Context context;

    private TextView textView;
    private float lineSpacing;

    public TextViewImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;

        // 从TextView中读出行间距，这样图片的大小就能和行高匹配了
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.lineSpacing = textView.getLineSpacingMultiplier();
        } else {
            this.lineSpacing = 1;
        }
    }

    @Override
    public Drawable getDrawable(String source) {
        int id = Integer.parseInt(source);
        final Drawable drawable = context.getResources().getDrawable(id);

        // 等获取getLineHeight
        textView.post(new Runnable() {
            @Override
            public void run() {
                // Dividing by the multiplier removes the added spacing: a line height of 60 with a
                // multiplier of 1.5 gives 40, so a 100x50 drawable becomes 80x40.
                int height = (int) (textView.getLineHeight() / lineSpacing);
                int width = (int)(drawable.getIntrinsicWidth() * height/ (float)drawable.getIntrinsicHeight());

                drawable.setBounds(0, 0, width,  height);

                // 刷新一下，不然不显示
                textView.setText(textView.getText());
            }
        });

        return drawable;
    }
}
