/*
 * Draws a row of 20 gray rounded slots and fills the first ones, one per started 5 points of a
 * score, with colored segments that fade in one after another. setScore builds the segment list,
 * onMeasure sizes the slots from the width and moves the segments onto them, and onDraw paints
 * both while advancing a shared frame counter that decides when each segment starts fading. onDraw
 * keeps invalidating until every segment reports finished.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.bramevel.R;
import com.bramevel.color.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateProgressBar extends View {
    /**
     * Fade-in for one segment: the Animation supplies interpolated time, applyTransformation turns
     * it into a 0..1 alpha on the drawable, and the started and finished flags tell onDraw whether
     * to paint it and whether it counts as done.
     */
    private class SegmentAnimation extends Animation {
        private Drawable drawable;
        private float fromAlpha = 0;
        private float toAlpha = 0;
        private boolean started = false;
        private boolean finished = false;

        SegmentAnimation(int color) {
            drawable = getResources().getDrawable(color);
        }

        private void applyAlpha(float alpha) {
            // finished flips once the applied alpha reaches toAlpha, which start sets to 1.
            if (alpha >= toAlpha) {
                finished = true;
            }
            drawable.setAlpha((int) (255 * alpha));
        }

        public void setBounds(int a, int b, int c, int d) {
            drawable.setBounds(a, b, c, d);
        }

        public void drawTo(Canvas canvas) {
            drawable.draw(canvas);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            applyAlpha(fromAlpha + (toAlpha - fromAlpha) * interpolatedTime);
        }

        @Override
        public void start() {
            fromAlpha = 0;
            toAlpha = 1;
            super.start();
            started = true;
        }
    }

    private List<SegmentAnimation> segments;
    private List<Drawable> trackDrawables;

    private int segmentCount = 0;

    private int gapWidth;
    private int segmentWidth;
    private int barHeight;

    private boolean drawing = false;

    private Transformation transformation = new Transformation();
    private int frameCounter = 0;
    private int framesPerStep = 5;

    public EvaluateProgressBar(Context context) {
        this(context, null);
    }

    public EvaluateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        segments = new ArrayList<>();
        trackDrawables = new ArrayList<>();
    }

    private void drawSegment(Canvas canvas, int index, SegmentAnimation segment) {
        // Segment index i (1-based) starts on the frame where frameCounter equals 5 * i, so the
        // first starts on frame 5 and the second on frame 10, staggering the fades.
        if (frameCounter % framesPerStep == 0 && frameCounter / framesPerStep == index) {
            startSegmentAnimation(segment);
        }

        if (segment.started) {
            // Once the 300 ms have elapsed, alpha is forced to 1 so the segment ends fully opaque
            // and is marked finished even if the last interpolated frame fell short; the -1 check
            // skips the elapsed test until a start time has been recorded.
            if (segment.finished || (segment.getStartTime() != -1 && getDrawingTime() - segment.getStartTime() >= segment.getDuration())) {
                segment.applyAlpha(1.0f);
            } else {
                segment.getTransformation(getDrawingTime(), transformation);
            }
            segment.drawTo(canvas);
        }
    }

    private void startSegmentAnimation(SegmentAnimation segment) {
        segment.setFillAfter(false);
        segment.setFillEnabled(true);
        segment.setFillBefore(false);
        segment.setDuration(300);

        segment.start();
    }

    protected void onDraw(Canvas canvas) {
        drawing = true;
        super.onDraw(canvas);
        int finishedSegments = 0;

        // Slots are indexed from 1 to match the start-frame test in drawSegment; trackDrawables is
        // filled in onMeasure.
        for (int i = 1; i <= 20; ++i) {
            Drawable trackDrawable = trackDrawables.get(i - 1);
            trackDrawable.draw(canvas);
            if (i <= segments.size()) {
                SegmentAnimation segment = segments.get(i - 1);
                // finished is read before drawSegment runs, so the frame that completes the last
                // segment still counts it unfinished and schedules one more redraw.
                if (segment.finished) {
                    finishedSegments++;
                }
                drawSegment(canvas, i, segment);
            }
        }

        if (segmentCount > 0) {
            frameCounter++;
        }
        if (finishedSegments < segmentCount) {
            invalidate();
        } // draw until the last segment is finished
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();

        // Example: width 1000 gives segmentWidth 35, barHeight 58 and gapWidth (1000 - 700) / 19 =
        // 15, so the measured width becomes 700 + 285 = 985.
        segmentWidth = (int) ((double) width / (27.98d));
        barHeight = (int) ((float) segmentWidth * 1.67f);
        gapWidth = (width - segmentWidth * 20) / 19;

        trackDrawables.clear();

        // Segments built by setScore before the first measure got zero widths; when the list
        // matches segmentCount their bounds are moved onto the slots computed here.
        boolean shouldBuildSegments = segments.size() > 0 && segments.size() == segmentCount;

        for (int i = 1; i <= 20; ++i) {
            Drawable trackDrawable = getResources().getDrawable(R.drawable.round_rect_gray);
            if (trackDrawable != null) {
                int left = (segmentWidth + gapWidth) * (i - 1);
                int right = left + segmentWidth;

                trackDrawable.setBounds(left, 0, right, barHeight);
                trackDrawables.add(trackDrawable);

                if (shouldBuildSegments && i <= segmentCount) {
                    SegmentAnimation segment = segments.get(i - 1);
                    segment.setBounds(left, 0, right, barHeight);
                }
            }
        }

        setMeasuredDimension(segmentWidth * 20 + gapWidth * 19, barHeight);
    }

    public void setScore(float score) {
        if (score > 100.0F) {
            score = 100.0F;
        }

        int color;
        if (score < 60.0F) {
            color = R.drawable.round_rect_orange;
        } else {
            color = score < 80.0F ? R.drawable.round_color_blue : R.drawable.round_color_green;
        }

        float buffer = score / 5.0F;

        // Rounds up to whole segments of 5 points: 73 gives 14.6, not a multiple of 5, so (int)
        // 15.6 = 15 segments; 80 gives exactly 16.
        segmentCount = (int) (score % 5.0F == 0.0F ? buffer : buffer + 1.0F);
        segments.clear();

        for (int i = 1; i <= segmentCount; ++i) {
            SegmentAnimation segment = new SegmentAnimation(color);
            int left = (segmentWidth + gapWidth) * (i - 1);
            int right = left + segmentWidth;
            segment.setBounds(left, 0, right, barHeight);
            segments.add(segment);
        }

        frameCounter = 0;
        // drawing is set by the first onDraw, so before that the new segments just appear on the
        // first draw; resetting frameCounter restarts the staggered fade.
        if (drawing) {
            invalidate();
        }
    }

    public void setScore(int score, int color) {
        if (score > 100) {
            score = 100;
        }

        int colorResId;
        // A color below -10 falls back to the score thresholds of the float overload; any other
        // value is mapped to a drawable by StringUtils.getDrawableRes.
        if (color < -10) {
            if (score < 60) {
                colorResId = R.drawable.round_rect_orange;
            } else {
                colorResId = score < 80 ? R.drawable.round_color_blue : R.drawable.round_color_green;
            }
        } else {
            colorResId = StringUtils.getDrawableRes(color);
        }

        // Same rounding up in integer math: 73 gives 14 full segments plus 1 for the remainder 3.
        int buffer = score % 5;

        segmentCount = score / 5;

        if (buffer != 0) {
            segmentCount++;
        }

        segments.clear();

        for (int i = 1; i <= segmentCount; ++i) {
            SegmentAnimation segment = new SegmentAnimation(colorResId);
            int left = (segmentWidth + gapWidth) * (i - 1);
            int right = left + segmentWidth;
            segment.setBounds(left, 0, right, barHeight);
            segments.add(segment);
        }

        frameCounter = 0;
        if (drawing) {
            invalidate();
        }
    }
}
