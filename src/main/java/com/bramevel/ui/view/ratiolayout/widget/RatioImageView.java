/*
 * Lets the parent decide the width, then sets the height from the picture's own proportions, so
 * the image fills the width without bars.
 */
package com.bramevel.ui.view.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView whose height follows its width in the aspect ratio of its picture. */
public class RatioImageView extends ImageView {

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a drawable, or with no intrinsic width, the size from ImageView stands and no
        // division by zero happens.
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0) {
            int width = getMeasuredWidth();
            // Integer division truncates: width 300 with a 200 by 100 picture gives 150; the
            // height spec is not consulted.
            int height = width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
            setMeasuredDimension(width, height);
        }
    }
}
