/*
 * Fills this LinearLayout with a run of ImageView icons and lets callers mark a leading group of
 * them as chosen. Once the layout has been inflated, onFinishInflate builds starNum icons through
 * setStarNum, using the size, margin and default image held in the fields. setCurrentChoose then
 * swaps icons between the default and click images. The size, margin and image setters only change
 * fields, so they shape icons built by a later setStarNum call, not icons already added.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bramevel.R;

/**
 * 用星星表示糖的评语
 */
public class CandyView extends LinearLayout {
    /**
     * 每个imageview的宽
     */
    private int imageWidth = 20;

    /**
     * 每个imageview的高
     */
    private int imageHeight = 20;

    /**
     * 默认的image
     */
    private int defaultImageId = R.drawable.ic_candy_n;

    /**
     * 点击后的image
     */
    private int clickImageId = R.drawable.ic_candy_sel;

    /**
     * 每个imageview的左右间距
     */
    private int margin = 5;

    /**
     * 星星的数量
     */
    private int starNum = 6;

    public CandyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CandyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CandyView(Context context) {
        super(context);
    }

    public int getClickImageId() {
        return clickImageId;
    }

    public int getDefaultImageId() {
        return defaultImageId;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getmMargin() {
        return margin;
    }

    /*
     * 最终调用的是inflate方法，它在将View解析完后调用，大部分View都重写了这个函数
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when the view is inflated from XML, so a CandyView built in
        // code with CandyView(Context) has no icons until setStarNum is called.
        setStarNum(starNum);
    }

    public void setClickImageId(int clickImageId) {
        this.clickImageId = clickImageId;
    }

    /**
     * A value of 0 resets every child to the default image; any other value sets only the first
     * curentNum children to the click image, and later children keep whatever image they had.
     * curentNum must not exceed getChildCount(), since getChildAt returns null past the last
     * child.
     */
    public void setCurrentChoose(int curentNum) {
        if (curentNum == 0) {
            for (int i = 0; i < getChildCount(); i++) {
                ImageView imageView = (ImageView) getChildAt(i);
                imageView.setImageResource(getDefaultImageId());
            }
        } else {
            for (int i = 0; i < curentNum; i++) {
                ImageView imageView = (ImageView) getChildAt(i);
                imageView.setImageResource(getClickImageId());
            }
        }
    }

    public void setDefaultImageId(int defaultImageId) {
        this.defaultImageId = defaultImageId;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setStarNum(int starNum) {
        // 判断设置的数据
        try {
            // The exception is caught and printed at once, so a zero or negative count only logs a
            // stack trace; execution goes on, the loop adds nothing and the view is left empty.
            if (starNum <= 0) {
                throw new Exception("设置的数据不能小于等于零");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing first makes repeated calls rebuild the row instead of appending to it. Each
        // icon gets imageWidth by imageHeight as raw pixel LayoutParams and the same left and
        // right margin, so a margin of 5 leaves 10 pixels between neighbours.
        this.removeAllViews();
        for (int i = 0; i < starNum; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(imageWidth, imageHeight);
            params.leftMargin = margin;
            params.rightMargin = params.leftMargin;
            imageView.setLayoutParams(params);
            this.addView(imageView);
            imageView.setImageResource(defaultImageId);
        }
    }

    public void setmMargin(int margin) {
        this.margin = margin;
    }
}
