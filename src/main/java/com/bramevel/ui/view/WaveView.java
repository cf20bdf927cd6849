/*
 * Draws rings centred in the view that grow and fade. While the view is attached, a ticker posted
 * to its message queue re-posts itself on every run and adds a new ring at most once every two
 * durations (600 ms by default). onDraw draws each ring younger than three durations, removes
 * older ones, and schedules another draw 10 ms later while any ring remains. Detaching stops the
 * ticker and makes onDraw draw nothing.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.bramevel.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {
    /**
     * Length in milliseconds of one growth step. A ring lives for three steps, and a new ring
     * starts no sooner than two steps after the previous one.
     */
    private int duration = 300;
    private Interpolator interpolator = new LinearInterpolator();
    private List<Circle> circles = new ArrayList<Circle>();
    private Paint paint = new Paint();
    private boolean running;
    private long lastCircleTime;
    private int circlePadding;
    private int imageSize;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dpToPx(1, getResources()));
    }

    private Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Re-posting makes this run on every pass of the UI queue while attached; addCircle's
            // time check limits how often a ring is actually added.
            if (running) {
                addCircle();
                post(ticker);
            }
            invalidate();
        }
    };

    private void addCircle() {
        long time = System.currentTimeMillis();
        // Throttle: with duration 300, rings start at least 600 ms apart and each lives 900 ms, so
        // at most two are alive at once.
        if (time - lastCircleTime < duration * 2) {
            return;
        }
        Circle circle = new Circle();
        circles.add(circle);
        invalidate();
        lastCircleTime = time;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        post(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        removeCallbacks(ticker);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running)
            return;
        Iterator<Circle> iterator = circles.iterator();
        while (iterator.hasNext()) {
            Circle circle = iterator.next();
            // A ring older than 3 × duration is removed through the iterator, so the loop can
            // continue over the same list.
            if (System.currentTimeMillis() - circle.startTime < duration * 3) {
                paint.setAlpha(circle.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, circle.getRadius(), paint);
            } else {
                iterator.remove();
            }
        }
        if (circles.size() > 0) {
            // Asks for another frame in 10 ms as long as any ring is alive.
            postInvalidateDelayed(10);
        }
    }

    private class Circle {
        private long startTime = System.currentTimeMillis();

        public int getAlpha() {
            long time = System.currentTimeMillis() - startTime;
            // cycle counts 1 to 3 over a ring's life, and value goes from 0 to 1 within each
            // cycle. At 450 ms with duration 300 this gives cycle 2 and value 0.5.
            long cycle = time / duration % 3 + 1;
            float value = (time * 1.0f % duration) / duration;
            // Opacity drops by 0.3 of full per cycle. At 450 ms: (1 - 0.15 - 0.3) × 255 = 140.
            int alpha = (int) ((1 - interpolator.getInterpolation(value) * 0.3f - (cycle - 1) * 0.3f) * 255);
            return alpha;
        }

        public float getRadius() {
            long time = System.currentTimeMillis() - startTime;
            long cycle = time / duration % 3 + 1;
            float value = (time * 1.0f % duration) / duration;
            // The diameter grows from imageSize by circlePadding per cycle and is halved to give
            // the radius. With imageSize 100 and padding 40, at 450 ms this gives (100 + 20 + 40)
            // / 2 = 80.
            return (imageSize + interpolator.getInterpolation(value) * circlePadding + (cycle - 1)
                    * circlePadding) / 2;
        }
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * imageSize and circlePadding both default to 0. Until they are set, rings have no starting
     * size and do not grow.
     */
    public void setImageSize(int size) {
        imageSize = size;
    }

    public void setCirclePadding(int circlePadding) {
        this.circlePadding = circlePadding;
    }
}
