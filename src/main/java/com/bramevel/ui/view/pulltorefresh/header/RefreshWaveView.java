/*
 * Animates two overlapping, scrolling waves over a background color in an offscreen bitmap, with a
 * logo cut out of the result. The first layout sizes the bitmaps, derives the wave geometry from
 * the width, seeds the points and starts a self-rescheduling draw loop. Each onDraw grows or
 * shrinks the wave height and shifts both point lists and their phases at different speeds. It
 * then rebuilds one filled path per list, renders the bitmap and posts the next frame.
 * setLevelLineRate, setIsStartWave and the color setters change shared fields that the next frame
 * picks up.
 */
package com.bramevel.ui.view.pulltorefresh.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bramevel.R;
import com.bramevel.util.BitmapUtils;
import com.bramevel.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class RefreshWaveView extends View {
    private List<WavePoint> leftPoints;
    private List<WavePoint> rightPoints;

    private Paint wavePaint;
    private Paint maskPaint;
    private Path leftPath;
    private Path rightPath;

    private Bitmap waveBitmap;
    private Canvas waveCanvas;
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    /**
     * Flags 1 and 2 are Paint's antialias and bitmap-filter flags, added to every draw on the
     * offscreen canvases.
     */
    private DrawFilter drawFilter = new PaintFlagsDrawFilter(0, 3);
    private Rect drawRect = new Rect();

    private Bitmap logoBitmap;
    private int waveColor;
    private int liteWaveColor;
    private int bgColor;

    private float phaseX;
    private float phaseY;
    private float speedX;
    private float speedY;

    private float wavePeriod;

    private int viewHeight;
    private int viewWidth;

    private float levelY;
    private float controlHeight;
    private float waveStep;
    private float maxWaveHeight;
    private float minWaveHeight;
    private float waveHeight;

    private float resetCounterX;
    private float resetCounterY;
    private boolean hasLayout = false;
    private boolean isAnimating = false;

    private boolean isStartWave = false;

    public RefreshWaveView(Context context) {
        super(context);
        initPaints();
    }

    public RefreshWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RefreshWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    // Points alternate between anchors on the level line and control points above or below it.
    private void addPoints(int step) {
        float leftY = 0;
        float rightY = 0;
        // Each period holds four points: with wavePeriod 80, steps 0 to 4 fall at x = -80, -60,
        // -40, -20 and 0. The left wave dips below the line first; the right wave rises first with
        // 0.8 of the height, so the two are out of phase.
        float anchorX = wavePeriod * (step / 4f) - wavePeriod;
        switch (step % 4) {
            case 0:
            case 2:
                leftY = levelY;
                rightY = leftY;
                break;
            case 1:
                leftY = levelY + waveHeight;
                rightY = levelY - controlHeight;
                break;
            case 3:
                leftY = levelY - waveHeight;
                rightY = levelY + controlHeight;
                break;
        }

        leftPoints.add(new WavePoint(anchorX, leftY));
        rightPoints.add(new WavePoint(anchorX, rightY));
    }

    private void buildWavePath(Path path, List<WavePoint> waves, float phase) {
        path.reset();
        path.moveTo(waves.get(0).getX(), waves.get(0).getY());
        int i;
        // Points are used as (control, anchor) pairs, one quadratic per half period. The list size
        // is odd (count * 4 + 5), so the loop ends with i on the last point, which is an anchor.
        for (i = 0; i < waves.size() - 2; i += 2) {
            path.quadTo(
                    waves.get(i + 1).getX(),
                    waves.get(i + 1).getY(),
                    waves.get(i + 2).getX(),
                    waves.get(i + 2).getY());
        }

        // The shape is closed down to the bottom edge and back along it to phase. phase moves and
        // resets together with the first point's x, so the fill covers the whole region below the
        // wave.
        path.lineTo(waves.get(i).getX(), viewHeight);
        path.lineTo(phase, viewHeight);
        path.close();
    }

    private void updateWaveHeight() {
        // While isStartWave is set, the height climbs by waveStep per frame up to the maximum;
        // otherwise it falls to the minimum. waveStep is a tenth of the range, so either move
        // takes about ten frames.
        if (isStartWave && waveHeight < maxWaveHeight) {
            waveHeight += waveStep;
            if (waveHeight > maxWaveHeight) {
                waveHeight = maxWaveHeight;
            }
            controlHeight = waveHeight * 0.8f;
            return;
        }

        if (!isStartWave && waveHeight > minWaveHeight) {
            waveHeight -= waveStep;
            if (waveHeight < minWaveHeight) {
                waveHeight = minWaveHeight;
            }
        }
        controlHeight = waveHeight * 0.8f;
    }

    private void initPaints() {
        bgColor = getResources().getColor(R.color.refresh_icon_bg);
        waveColor = getResources().getColor(R.color.refresh_icon_wave);
        liteWaveColor = getResources().getColor(R.color.refresh_icon_wave_lite);

        leftPoints = new ArrayList<>();
        rightPoints = new ArrayList<>();

        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(waveColor);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setFilterBitmap(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        leftPath = new Path();
        rightPath = new Path();

        // The left and right waves move by 1.3dp and 1dp per frame, so their crests drift apart
        // over time.
        speedX = DisplayUtil.dpToPxFloat(1.3f, getResources());
        speedY = DisplayUtil.dpToPxFloat(1f, getResources());
    }

    private void initWaveLayout() {
        // A nonzero measured size is needed here, because createBitmap rejects a zero width or
        // height.
        logoBitmap = BitmapUtils.decodeSampledResource(R.drawable.logo_ptr, viewWidth, viewHeight, getResources());

        maskBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        maskCanvas.setDrawFilter(drawFilter);

        waveBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        waveCanvas = new Canvas(waveBitmap);
        waveCanvas.setDrawFilter(drawFilter);

        // The level starts at the top edge until setLevelLineRate moves it.
        levelY = 0;

        // Example for a view 100 px wide: maximum height 10, minimum 1.5, step 0.85 and period 80.
        maxWaveHeight = viewWidth / 10.0f;
        minWaveHeight = 0.15f * maxWaveHeight;
        waveStep = (maxWaveHeight - minWaveHeight) * 0.1f;
        waveHeight = minWaveHeight;
        controlHeight = waveHeight * 0.8f;

        wavePeriod = viewWidth * 0.8f;

        phaseX = -wavePeriod;
        phaseY = -wavePeriod;

        // width / period is 1.25, so count is round(1.75) = 2 and 13 points are made, spanning x
        // from -period to 2 * period. Shifting right by less than one period before a reset keeps
        // both view edges covered.
        int count = (int) Math.round(viewWidth / wavePeriod + 0.5);

        leftPoints.clear();
        rightPoints.clear();
        for (int i = 0; i < count * 4 + 5; i++) {
            addPoints(i);
        }
    }

    private void movePoints() {

        // Points move in place and their y is rewritten each frame, so changes to height and level
        // show on the next frame.
        for (int i = 0; i < leftPoints.size(); i++) {
            leftPoints.get(i).setX(leftPoints.get(i).getX() + speedX);
            rightPoints.get(i).setX(rightPoints.get(i).getX() + speedY);
            switch (i % 4) {
                case 0:
                case 2:
                    leftPoints.get(i).setY(levelY);
                    rightPoints.get(i).setY(levelY);
                    break;
                case 1:
                    leftPoints.get(i).setY(levelY + waveHeight);
                    rightPoints.get(i).setY(levelY - controlHeight);
                    break;
                case 3:
                    leftPoints.get(i).setY(levelY - waveHeight);
                    rightPoints.get(i).setY(levelY + controlHeight);
                    break;
                default:
                    continue;
            }
        }

        // The pattern repeats every period, so moving every point back by one period once the
        // counter reaches it looks seamless and keeps the x values bounded.
        if (resetCounterX >= wavePeriod) {
            resetCounterX = 0;
            resetLeftPhase();
        }

        if (resetCounterY >= wavePeriod) {
            resetCounterY = 0;
            resetRightPhase();
        }
    }

    private void renderFrame() {
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        maskCanvas.drawBitmap(waveBitmap, 0, 0, null);

        // The frame is rebuilt from scratch: cleared, filled with bgColor, then the right wave
        // drawn in liteWaveColor and the left wave over it in waveColor.
        waveCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        waveCanvas.drawColor(bgColor);

        wavePaint.setColor(liteWaveColor);
        waveCanvas.drawPath(rightPath, wavePaint);

        wavePaint.setColor(waveColor);
        waveCanvas.drawPath(leftPath, wavePaint);

        if (logoBitmap != null) {
            // The logo is stretched over the whole view with a DST_OUT paint, so its opaque pixels
            // erase what lies beneath and leave a logo-shaped transparent hole.
            waveCanvas.drawBitmap(logoBitmap, null, drawRect, maskPaint);
        }
    }

    private void resetLeftPhase() {
        phaseX = -wavePeriod;
        for (int i = 0; i < leftPoints.size(); i++) {
            leftPoints.get(i).setX(wavePeriod * (i / 4f) - wavePeriod);
        }
    }

    private void resetRightPhase() {
        phaseY = -wavePeriod;
        for (int i = 0; i < rightPoints.size(); i++) {
            rightPoints.get(i).setX(wavePeriod * (i / 4f) - wavePeriod);
        }
    }

    public void stopAnimation() {
        isAnimating = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
            logoBitmap.recycle();
            logoBitmap = null;
        }
        if (waveBitmap != null && !waveBitmap.isRecycled()) {
            waveBitmap.recycle();
            waveBitmap = null;
        }
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        hasLayout = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long drawBeginTime = System.currentTimeMillis();

        updateWaveHeight();
        resetCounterX += speedX;
        phaseX += speedX;
        resetCounterY += speedY;
        phaseY += speedY;

        movePoints();
        buildWavePath(leftPath, leftPoints, phaseX);
        buildWavePath(rightPath, rightPoints, phaseY);
        renderFrame();

        canvas.drawBitmap(waveBitmap, 0, 0, null);

        long drawEndTime = System.currentTimeMillis();
        if (isAnimating) {
            // A frame that took 5 ms posts the next one 11 ms later, and one that took 16 ms or
            // more invalidates at once. Once isAnimating is cleared, no frame is scheduled and the
            // loop ends.
            if ((drawEndTime - drawBeginTime) < 16) {
                postInvalidateDelayed(16 - (drawEndTime - drawBeginTime));
            } else {
                invalidate();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewHeight = this.getMeasuredHeight();
        viewWidth = this.getMeasuredWidth();
        drawRect.top = 0;
        drawRect.left = 0;
        drawRect.right = viewWidth;
        drawRect.bottom = viewHeight;
        // Only the first layout, or the first one after a detach has cleared hasLayout, builds the
        // bitmaps and points and starts the loop; drawRect is updated on every layout.
        if (!hasLayout) {
            hasLayout = true;
            initWaveLayout();
            isAnimating = true;
        }
    }

    public void setColorBg(int color) {
        // renderFrame reads this value, so the new color applies on the next frame.
        bgColor = color;
    }

    public void setColorWave(int color) {
        // renderFrame sets wavePaint's color itself on every frame, using waveColor for the left
        // wave.
        waveColor = color;
        if (wavePaint != null) {
            wavePaint.setColor(waveColor);
        }
    }

    public void setIsStartWave(boolean isStartWave) {
        this.isStartWave = isStartWave;
    }

    public void setLevelLineRate(float levelLineRate) {
        // Rate 2 puts the level at the top edge, 1 at mid-height and 0 at the bottom. While
        // viewHeight is still 0 before layout, any rate gives 0.
        this.levelY = 1f * (2f - levelLineRate) * 0.5f * viewHeight;
    }

    /**
     * The point is mutable so that movePoints and the phase resets can update its coordinates in
     * place each frame without allocating.
     */
    class WavePoint {
        private float x;
        private float y;

        WavePoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return this.x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return this.y;
        }

        public void setY(float y) {
            this.y = y;
        }
    }
}
