/*
 * Re-applies a loaded bitmap to its placeholder drawable on each global layout of the getter's
 * text view, so the image is sized to the view's current width.
 */
package com.bramevel.util;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

// 每次布局变化时重新设置图片尺寸
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ImageLoadTask task;
    final Bitmap bitmap;

    LayoutListener(ImageLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void onGlobalLayout() {
        task.getter.applyBitmap(bitmap, task.drawable);
    }
}
