/*
 * Draws a pull-to-refresh icon whose inner fill is shaped first by a quadratic curve and later by
 * animated waves. The constructor builds the paints, the animators and a WaveDrawer with three
 * layered waves. It then calls initLayoutValues, which turns dp sizes into the pixel geometry that
 * setupAnimations needs for its bitmaps and its five-step keyframe drop. During a pull,
 * setPrepareRate scales the icon in and then lowers the curve's control point. startDropAnimation
 * plays the keyframes, and the last step switches to wave mode; startFadeOut fades the view's
 * alpha, and reset cancels the animations and restores the rest geometry. All of these change
 * shared fields that onDraw reads on the next invalidate.
 */
package com.bramevel.ui.view.pulltorefresh.header;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;
import com.bramevel.R;
import com.bramevel.ui.view.animation.CubicBezierInterpolator;
import com.bramevel.ui.view.animation.SequenceAnimator;
import com.bramevel.util.BitmapUtils;
import com.bramevel.util.DisplayUtil;

public class RefreshMomoView extends View {

    private Paint fillPaint;
    private Paint maskPaint;
    private Xfermode dstOutMode;
    private Xfermode srcInMode;

    private SequenceAnimator keyframeAnimator;
    private ValueAnimator waveAnimator;
    private ValueAnimator fadeOutAnimator;

    private Path wavePath;

    private Bitmap iconBitmap;
    private Bitmap iconFillBitmap;

    private float pullProgress = 0;
    private float scaleValue = 0;
    private float alphaValue = 0;

    private int pathEndY;
    private int pathStartY;
    private int pathLeftX;
    private int pathRightX;
    private int pathControlX;

    private int restY;
    private int midY;
    private int bottomY;
    private int lowerY;
    private int stretchY1;
    private int stretchY2;
    private int stretchY3;
    private int stretchY4;
    private int stretchY5;
    private int stretchY6;
    private int pivotY;
    private int switchY;
    private int topY;
    private int waveY;

    private boolean closeBottom = false;
    private int iconSize;
    private int contentHeight;
    private int waveMargin;
    private boolean isWaveMode = false;
    private int translateOffset;

    private WaveDrawer waveDrawer;
    private int bottomPadding;


    public RefreshMomoView(Context context) {
        this(context, null);
    }

    public RefreshMomoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshMomoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        waveAnimator = ValueAnimator.ofFloat(0, 1).setDuration(600);
        fadeOutAnimator = ValueAnimator.ofFloat(1, 0).setDuration(100);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        dstOutMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        wavePath = new Path();

        // If the converted half dp comes out below 1 px, the margin is raised to 1 so the curve's
        // ends stay inset from the edges.
        waveMargin = DisplayUtil.dpToPx(0.5f, getResources());
        if (waveMargin < 1) {
            waveMargin = 1;
        }
        translateOffset = DisplayUtil.dpToPx(17f, getResources());

        bottomPadding = DisplayUtil.dpToPx(6, getResources());

        WaveDrawer waveDrawer = new WaveDrawer(this);

        waveDrawer.addWave(DisplayUtil.dpToPxFloat(2, getResources()), 0.12f, 8, R.color.refresh_icon_wave_lite_2);
        waveDrawer.addWave(DisplayUtil.dpToPxFloat(2.5f, getResources()), 0.13f, 6, R.color.refresh_icon_wave_lite);
        waveDrawer.addWave(DisplayUtil.dpToPxFloat(3, getResources()), 0.15f, 4, R.color.refresh_icon_wave);

        // The field must be set before initLayoutValues runs, because that method calls setSize
        // and setBounds on it.
        this.waveDrawer = waveDrawer;

        initLayoutValues();
    }

    private void drawFillPath(Canvas canvas) {
        // rewind clears the previous frame's contours but keeps the path's storage for reuse.
        wavePath.rewind();

        wavePath.moveTo(pathLeftX, pathStartY);
        // The curve runs from (pathLeftX, pathStartY) to (pathRightX, pathEndY) with its control
        // point at y = waveY. Canvas y grows downward, so a larger waveY bends the curve lower.
        wavePath.quadTo(pathControlX, waveY, pathRightX, pathEndY);

        // With closeBottom, the shape runs down the right edge and back along y = iconSize, so
        // everything under the curve is filled. Without it, close only joins the curve's two ends
        // and fills the area between the curve and that chord.
        if (closeBottom) {
            wavePath.lineTo(pathRightX, iconSize);
            wavePath.lineTo(pathLeftX, iconSize);
        }

        wavePath.close();
        canvas.drawPath(wavePath, fillPaint);
    }

    private void setupAnimations() {
        fillPaint.setColor(Color.parseColor("#4782f6"));
        fillPaint.setStyle(Paint.Style.FILL);
        maskPaint.setXfermode(dstOutMode);

        // Both bitmaps are decoded near iconSize and resized to exactly iconSize square, so they
        // line up at (0, 0) in onDraw.
        Bitmap icon = BitmapUtils.decodeSampledResource(R.drawable.ptr_momo, iconSize, iconSize, getResources());
        iconBitmap = BitmapUtils.resizeBitmap(icon, iconSize, iconSize);
        icon = BitmapUtils.decodeSampledResource(R.drawable.ptr_momo_fill, iconSize, iconSize, getResources());
        iconFillBitmap = BitmapUtils.resizeBitmap(icon, iconSize, iconSize);

        SequenceAnimator.Builder builder = new SequenceAnimator.Builder();

        // The five units run in order for 720 ms in all. If dpToPx gives 24, 17 and 6,
        // contentHeight is 35 and waveY moves 52 to 24, then 24 to 4, 4 to 18, 18 to 9 and 9 back
        // to 18. The control point goes from below the icon to its bottom edge, up near its top,
        // then bounces around midY.
        builder.nextUnit();
        builder.setIntValues(new int[]{bottomY, topY});
        builder.setControlPoints(0.73f, 0.0f, 0.99f, 1.0f);
        builder.setDuration(40);

        builder.nextUnit();
        builder.setIntValues(new int[]{topY, lowerY});
        builder.setControlPoints(1.0f, 1.0f, 0.52f, 1.0f);
        builder.setDuration(280);

        builder.nextUnit();
        builder.setIntValues(new int[]{stretchY1, stretchY2});
        builder.setControlPoints(0.17f, 0.7f, 0.99f, 0.7f);
        builder.setDuration(200);

        builder.nextUnit();
        builder.setIntValues(new int[]{stretchY3, stretchY4});
        builder.setControlPoints(0.17f, 0.6f, 0.99f, 0.6f);
        builder.setDuration(120);

        builder.nextUnit();
        builder.setIntValues(new int[]{stretchY5, stretchY6});
        builder.setControlPoints(0.17f, 0.24f, 0.99f, 0.4f);
        builder.setDuration(80);

        keyframeAnimator = builder.build();
        keyframeAnimator.setUpdateListener(new SequenceAnimator.AnimationUpdateListener() {
            @Override
            public void onUpdate(ValueAnimator animation, int unitID) {
                // Each unit animates waveY. During unit 0, once waveY reaches switchY (26 in the
                // example), the mask switches to SRC_IN and the path becomes a full-width curve at
                // midY closed to the bottom. From then on the fill bitmap is drawn only where the
                // path has painted.
                waveY = (int) animation.getAnimatedValue();
                if (unitID == 0) {
                    if (waveY <= switchY) {
                        maskPaint.setXfermode(srcInMode);
                        pathEndY = midY;
                        pathStartY = midY;
                        pathLeftX = 0;
                        pathRightX = iconSize;
                        closeBottom = true;
                    }
                }
                invalidate();
            }
        });

        keyframeAnimator.setStateListener(
                new SequenceAnimator.AnimationStateListener() {
                    @Override
                    public void onStart(Animator animator, int unitID) {
                        // When unit 0 starts, the rest geometry and the DST_OUT mask are restored
                        // at full scale and alpha, so a drop begun from any pull state starts from
                        // the same shape.
                        if (unitID == 0) {
                            alphaValue = 1.0f;
                            scaleValue = 1.0f;
                            maskPaint.setXfermode(dstOutMode);
                            pathEndY = restY;
                            pathStartY = restY;
                            pathLeftX = waveMargin * 2;
                            pathRightX = iconSize - waveMargin;
                            closeBottom = false;
                        }
                    }

                    @Override
                    public void onEnd(Animator animator, int unitID) {
                        // After the last unit the view stays in wave mode: onDraw hands drawing to
                        // waveDrawer, and setPrepareRate and startDropAnimation ignore calls until
                        // reset clears isWaveMode.
                        if (unitID == 4) {
                            isWaveMode = true;
                            alphaValue = 1.0f;
                            scaleValue = 1.0f;
                            waveDrawer.start();
                            waveAnimator.start();
                        }
                    }
                });

        // On each frame, the animator's 0-to-1 progress over 600 ms, shaped by this curve, is
        // passed to waveDrawer.setProgress.
        waveAnimator.setInterpolator(new CubicBezierInterpolator(0.09f, 0, 0.9f, 1));
        waveAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float percent = (float) animation.getAnimatedValue();
                        waveDrawer.setProgress(percent);
                    }
                });

        fadeOutAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The value is also stored, so setPrepareRate sees that the view is not at
                        // full alpha and raises it back to 1.
                        alphaValue = (float) animation.getAnimatedValue();
                        ViewHelper.setAlpha(RefreshMomoView.this, alphaValue);
                    }
                });
    }

    private void initLayoutValues() {
        iconSize = DisplayUtil.dpToPx(24, getResources());
        // This is 58dp less the 17dp translate offset and the 6dp padding. The Y values below are
        // fractions of this height: with 35, restY is 35 * 35 / 72 = 17 and midY is 18.
        contentHeight = DisplayUtil.dpToPx(58, getResources()) - translateOffset - bottomPadding;
        waveDrawer.setSize(iconSize, iconSize);
        waveDrawer.setBounds(iconSize, iconSize / 2);
        pathLeftX = waveMargin * 2;
        restY = contentHeight * 35 / 72;
        pathEndY = restY;
        pathStartY = restY;
        midY = contentHeight * 38 / 72;
        // switchY lies below the icon's bottom edge by 0.4 of the gap between the rest line and
        // that edge; in the example, 24 + 0.4 * 7 = 26.8, cast to 26.
        switchY = (int) (iconSize + 0.4f * (iconSize - restY));
        pathRightX = iconSize - waveMargin;
        pathControlX = iconSize / 2;
        pivotY = (int) (0.3f * iconSize);
        // bottomY is where a full pull leaves waveY and where keyframe unit 0 starts, so the drop
        // continues from the pulled shape.
        bottomY = restY + contentHeight;
        lowerY = (int) (midY - 0.4f * contentHeight);
        stretchY1 = lowerY;
        stretchY2 = midY;
        stretchY3 = stretchY2;
        stretchY4 = (int) (midY - 0.25f * contentHeight);
        stretchY5 = stretchY4;
        stretchY6 = stretchY3;
        topY = iconSize;
        waveY = topY;
        // setupAnimations reads iconSize and every Y value above when it builds the keyframes, so
        // it must run last.
        setupAnimations();
    }

    public void reset() {
        // The fade and keyframe animators are cancelled first so that their callbacks cannot
        // overwrite the values restored below.
        if (fadeOutAnimator != null && fadeOutAnimator.isRunning()) {
            fadeOutAnimator.cancel();
        }
        if (keyframeAnimator != null && keyframeAnimator.isRunning()) {
            keyframeAnimator.cancel();
        }
        if (waveDrawer != null) {
            waveDrawer.stop();
        }
        pullProgress = 0;
        waveY = topY;
        scaleValue = 0.0f;
        pathEndY = restY;
        pathStartY = restY;
        pathLeftX = waveMargin * 2;
        pathRightX = iconSize - waveMargin;
        closeBottom = false;
        isWaveMode = false;
        maskPaint.setXfermode(dstOutMode);
        // Alpha 0 hides the view until the next setPrepareRate raises it to 1.
        alphaValue = 0.0f;
        ViewHelper.setAlpha(this, alphaValue);
        invalidate();
    }

    public void startDropAnimation() {
        // The call is ignored in wave mode or while the keyframes are already running, so repeated
        // prepare callbacks do not restart the drop.
        if (!isWaveMode && keyframeAnimator != null && !keyframeAnimator.isRunning()) {
            keyframeAnimator.start();
        }
    }

    public void startFadeOut() {
        fadeOutAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        waveDrawer.pause();
        if (fadeOutAnimator != null && fadeOutAnimator.isRunning()) {
            fadeOutAnimator.cancel();
        }
        if (keyframeAnimator != null && keyframeAnimator.isRunning()) {
            keyframeAnimator.cancel();
        }

        // Nothing in this class decodes these bitmaps again, so after a detach onDraw returns
        // before drawing anything.
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            iconBitmap.recycle();
            iconBitmap = null;
        }
        if (iconFillBitmap != null && !iconFillBitmap.isRecycled()) {
            iconFillBitmap.recycle();
            iconFillBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (iconFillBitmap == null || iconFillBitmap.isRecycled()) return;
        if (iconBitmap == null || iconBitmap.isRecycled()) return;
        // Scaling pivots on the icon's horizontal center. The pivot y and the following translate
        // are both multiplied by scaleValue, so at scale 0 the icon collapses to a point and at 1
        // it sits translateOffset lower.
        canvas.scale(scaleValue, scaleValue, pathControlX, pivotY * scaleValue);

        canvas.translate(0, translateOffset * scaleValue);

        // The fill and the masked fill bitmap are composed in an offscreen layer so the
        // Porter-Duff mode acts only on them and not on what lies beneath the view. restore then
        // blends the layer in.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), fillPaint, Canvas.ALL_SAVE_FLAG);
        if (closeBottom) {
            canvas.clipRect(0, 0, iconSize, iconSize);
        }

        if (!isWaveMode) {
            // the fill only shows once the icon has been pulled to full size
            if (pullProgress < 0 || pullProgress > 2 / 3f) {
                // pullProgress keeps its last pull value during the keyframes, so the curve is
                // drawn during the drop only if the pull passed 2/3 before the drop started.
                drawFillPath(canvas);
            }
        } else {
            waveDrawer.draw(canvas);
        }
        // With DST_OUT, the bitmap's opaque pixels erase the fill beneath them; with SRC_IN, the
        // bitmap shows only where fill was drawn.
        canvas.drawBitmap(iconFillBitmap, 0, 0, maskPaint);
        canvas.restore();
        // The outline bitmap is drawn after the layer and without a mask, so it sits on top of the
        // fill.
        canvas.drawBitmap(iconBitmap, 0, 0, fillPaint);
    }

    public void setPrepareRate(float prepareRate) {
        if (isWaveMode) return;
        if (keyframeAnimator == null || keyframeAnimator.isRunning()) return;
        if (alphaValue != 1) {
            alphaValue = 1;
            ViewHelper.setAlpha(this, alphaValue);
        }

        // Rates above 1 are clamped, so a pull past the refresh offset keeps waveY at bottomY.
        if (prepareRate > 1) {
            prepareRate = 1;
        }
        pullProgress = prepareRate;
        // Up to 2/3, the icon grows from scale 0 to 1 with the curve at topY; past 2/3, the scale
        // stays 1 and waveY moves linearly to bottomY. Example: rate 1/3 gives scale 0.5, and rate
        // 5/6 gives (5/6 - 2/3) / (1/3) = 0.5, so waveY = 24 + 28 * 0.5 = 38.
        if (prepareRate > 2 / 3f) {
            scaleValue = 1;
            waveY = (int) (topY + (bottomY - topY) * ((prepareRate - 2 / 3f) / 0.3333333f));
        } else {
            waveY = topY;
            scaleValue = prepareRate / (2 / 3f);
        }
        invalidate();
    }
}
