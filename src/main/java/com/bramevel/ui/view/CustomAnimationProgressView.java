/*
 * Animates the width of one of the inherited bars, shape1 or shape2, toward a percentage of
 * trackWidth in steps of five points, 50 ms apart. Each setter gives the chosen bar a rounded
 * background with a 5dp radius, records it as progressView, then calls animateProgress. That
 * method clears pending messages and queues delayed ones, and handleMessage sets progressView's
 * width from each value.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bramevel.util.DisplayUtil;
import com.bramevel.util.ShapeBuilderDrawable.ShapeDrawableBuilder;

public class CustomAnimationProgressView extends CustomProgressView {

    public CustomAnimationProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAnimationProgressView(Context context) {
        super(context, null);
    }

    /**
     * Handler() uses the Looper of the thread that builds the view. progressView is read when each
     * message runs, not when it is queued.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            float value = (float) msg.obj;
            ViewGroup.LayoutParams progressParams = progressView.getLayoutParams();
            // For example, trackWidth 300 and value 45 give a width of 135.
            progressParams.width = (int) (trackWidth * value / 100);
            progressView.requestLayout();
        }
    };

    private void sendProgressMessage(float progress, int delayMillis) {
        Message msg = progressHandler.obtainMessage();
        msg.obj = Float.valueOf(progress);
        progressHandler.sendMessageDelayed(msg, delayMillis);
    }

    private void animateProgress(int progress) {
        // Cancels steps still queued from an earlier call, so a new target replaces the old
        // animation instead of interleaving with it.
        progressHandler.removeCallbacksAndMessages(null);
        // 立即更新进度为0
        if (progress == 0) {
            sendProgressMessage(0, 0);
            return;
        }
        int delay = 0;
        // For example, progress 12 queues 5, 10 and 12 at 0, 50 and 100 ms. The last step is
        // clamped to the target, and negative targets queue nothing.
        for (float curr = 0; curr < progress; ) {
            curr += 5f;
            if (curr > progress) {
                curr = progress;
            }
            sendProgressMessage(curr, delay);
            delay += 50;
        }
    }

    private View progressView;

    public void setShape1WidthAni(int progress, String stringColor) {
        progressView = shape1;
        float radius = DisplayUtil.dpToPx(5.0F, getResources());
        float[] rids = new float[]{
                radius, radius, radius, radius, radius, radius, radius, radius
        };

        ShapeDrawableBuilder builder = new ShapeDrawableBuilder();
        builder.roundRectangle(rids);
        builder.colorHex(stringColor);
        shape1.setBackgroundDrawable(builder.build());
        animateProgress(progress);
    }

    public void setShape1WidthAni(int progress, int color) {
        progressView = shape1;
        float radius = DisplayUtil.dpToPx(5.0F, getResources());
        float[] rids = new float[]{
                radius, radius, radius, radius,
                radius, radius, radius, radius
        };

        ShapeDrawableBuilder builder = new ShapeDrawableBuilder();
        builder.roundRectangle(rids);
        builder.color(color);
        shape1.setBackgroundDrawable(builder.build());
        animateProgress(progress);
    }

    public void setShape2WidthAni(int progress, String stringColor) {
        progressView = shape2;
        float radius = DisplayUtil.dpToPx(5.0F, getResources());
        float[] rids = new float[]{
                radius, radius, radius, radius,
                radius, radius, radius, radius
        };

        ShapeDrawableBuilder builder = new ShapeDrawableBuilder();
        builder.roundRectangle(rids);
        builder.colorHex(stringColor);
        shape2.setBackgroundDrawable(builder.build());
        animateProgress(progress);
    }
}
