/*
 * Draws six star bitmaps joined by faint lines and keeps some of them pulsing. onMeasure places
 * the stars and the end points of their branch lines as fractions of the view size. The first
 * onDraw splits the stars into an idle set and two pulsing sets of two or three stars each, then
 * starts one animator per pulsing set. Each animator update stores its progress and invalidates,
 * and onDraw grows and brightens that set by the progress. When an animator ends, its stars go
 * back to idle, a fresh set is drawn from the idle stars, and the animator restarts after a 500 to
 * 599 ms delay until the view is detached.
 */
package com.bramevel.ui.view.welcome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WelcomeStarView extends View {
    /**
     * Star i sits at (width * xFactors[i], height * yFactors[i]); for example, star 2 in a 1000 x
     * 2000 view lands at (875, 896).
     */
    private static final float[] xFactors = new float[]{0.1f, 0.461f, 0.875f, 0.303f, 0.939f, 0.483f};
    private static final float[] yFactors = new float[]{0.04f, 0.169f, 0.448f, 0.688f, 0.898f, 0.802f};
    /**
     * Each row holds one fraction per branch line of a star, and its length must equal
     * getBranchCount(i) (5, 2, 2, 3, 5, 4). The first branchSplitCounts[i] entries are x fractions
     * on the top or bottom edge; the rest are y fractions on the left or right edge.
     */
    private static final float[][] branchOffsets = new float[][]{{0.125f, 0.014f, 0.023f, 0.116f, 0.036f},
            {0.331f, 0.248f}, {0.138f, 0.494f}, {0.281f, 0.469f, 0.658f}, {0.739f, 0.867f, 0.867f, 0.897f, 0.914f},
            {0.150f, 0.381f, 0.820f, 0.891f}};
    /**
     * Each 0 or 1 is used as the edge coordinate fraction: 0 picks the top or left edge and 1 the
     * bottom or right edge, depending on the kind of branch.
     */
    private static final int[][] branchSides = new int[][]{{0, 0, 0, 0, 1}, {0, 0}, {1, 1}, {1, 0, 1},
            {1, 1, 1, 1, 1}, {1, 1, 0, 0}};
    /**
     * Number of leading branches of each star that end on a horizontal edge; star 2 has none, so
     * both its branches end on the right edge, at 0.138 and 0.494 of the height.
     */
    private static final int[] branchSplitCounts = new int[]{1, 1, 0, 1, 2, 2};

    private final int lineColor = Color.parseColor("#33ffffff");
    /**
     * Each pulse lasts baseDuration ms, and a restart waits minDelay plus 0 to delayJitter - 1 ms.
     */
    private static int baseDuration = 1000;
    private static int minDelay = 500;
    private static int delayJitter = 100;
    private PointF[] points = new PointF[6];
    private PointF[][] branchPoints = new PointF[6][];
    private RectF rect = new RectF();
    private int viewWidth;
    private int viewHeight;
    private Paint linePaint;
    private Paint bitmapPaint;
    private boolean initialized = false;
    /**
     * Both animators run 0 to 1 and back to 0, so a single run grows a star and shrinks it back.
     */
    private ValueAnimator firstAnimator = ValueAnimator.ofFloat(0F, 1F, 0F).setDuration(baseDuration);
    private ValueAnimator secondAnimator = ValueAnimator.ofFloat(0F, 1F, 0F).setDuration(baseDuration);
    private float starSize;
    private float innerProgress = 0f;
    private float outerProgress = 0f;
    /**
     * Star indices are moved, not copied, between these lists: setUpAnimateData takes them from
     * idleStars and recycleStars returns them.
     */
    private List<Integer> idleStars = new ArrayList<Integer>();
    private List<Integer> innerStars = new ArrayList<Integer>();
    private List<Integer> outerStars = new ArrayList<Integer>();
    private Bitmap starBitmap;
    private Random random = new Random();
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // When onDetachedFromWindow cancels a running animator, this end callback still fires,
            // but initialized is already false, so the animator is not restarted.
            if (!initialized) {
                return;
            }
            // One listener serves both animators, so the identity of the ending animator decides
            // which set is refilled.
            boolean isInner = animator.equals(firstAnimator);
            // Returning this set first leaves at least three stars idle, because the other set
            // holds at most three of the six, so the new pick of up to three cannot run out.
            recycleStars(isInner);
            setUpAnimateData(isInner);
            animator.setStartDelay(minDelay + random.nextInt(delayJitter));
            animator.start();
        }
    };

    public WelcomeStarView(Context context) {
        this(context, null);
    }

    public WelcomeStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_welcome_star);
        initPaints();
        initAnimators();
    }

    private void initAnimators() {
        firstAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                innerProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        firstAnimator.addListener(animatorListener);
        firstAnimator.setInterpolator(new StarInterpolator());

        secondAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                outerProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        secondAnimator.addListener(animatorListener);
        secondAnimator.setInterpolator(new StarInterpolator());
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(DisplayUtil.dpToPx(1.0f, getResources()));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
    }

    /**
     * Runs on every onMeasure, so positions follow the new size; PointF objects are reused, and
     * idleStars is reset to all six indices.
     */
    private void initPoints() {
        idleStars.clear();
        for (int i = 0; i < 6; i++) {
            idleStars.add(i);
            if (points[i] == null) {
                points[i] = new PointF();
            }
            points[i].set(viewWidth * xFactors[i], viewHeight * yFactors[i]);
            int branchCount = getBranchCount(i);
            if (branchPoints[i] == null) {
                branchPoints[i] = new PointF[branchCount];
            }
            for (int j = 0; j < branchCount; j++) {
                if (branchPoints[i][j] == null) {
                    branchPoints[i][j] = new PointF();
                }

                // For star 0 in a 1000 x 2000 view, branch 0 ends on the top edge at (125, 0), and
                // branch 4, whose side is 1, ends on the right edge at (1000, 72).
                if (j < branchSplitCounts[i]) {
                    branchPoints[i][j].set(viewWidth * branchOffsets[i][j], viewHeight * branchSides[i][j]);
                } else {
                    branchPoints[i][j].set(viewWidth * branchSides[i][j], viewHeight * branchOffsets[i][j]);
                }
            }
        }
    }

    private void setUpAnimateData(boolean isInner) {
        // The set gets 2 or 3 stars with equal odds.
        int rand = random.nextInt(100);
        int ran = rand < 50 ? 2 : 3;

        List<Integer> target = getStarList(isInner);
        for (int i = 0; i < ran; i++) {
            rand = random.nextInt(1000);
            // The remainder of a draw from 0 to 999 picks a position in the shrinking idle list.
            int index = rand % idleStars.size();
            target.add(idleStars.remove(index));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stars are assigned and the animators started here, on the first draw, after onMeasure
        // has placed the points.
        if (!initialized) {
            setUpAnimateData(true);
            setUpAnimateData(false);
            firstAnimator.start();

            secondAnimator.ofInt(minDelay + random.nextInt(delayJitter));
            secondAnimator.start();
            initialized = true;
        }
        drawLines(canvas);
        // Idle stars draw at base radius and alpha 150; a pulsing set reaches double radius and
        // alpha 250 at progress 1.
        drawStars(idleStars, starSize, 150, canvas);
        drawStars(innerStars, starSize * (1 + innerProgress), (int) (150 + 100 * innerProgress), canvas);
        drawStars(outerStars, starSize * (1 + outerProgress), (int) (150 + 100 * outerProgress), canvas);
    }

    private void drawLines(Canvas canvas) {
        for (int i = 0; i < 6; i++) {
            PointF startPoint = points[i];
            // Only stars 0 to 4 are chained in order, so star 5 joins the picture only through its
            // branch lines.
            if (i < 4) {
                PointF endPoint = points[i + 1];
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, linePaint);
            }
            int branchCount = getBranchCount(i);
            for (int j = 0; j < branchCount; j++) {
                PointF endPoint = branchPoints[i][j];
                canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, linePaint);
            }
        }
    }

    /**
     * The counts must match the row lengths of branchOffsets and branchSides, because initPoints
     * and drawLines index those rows with them.
     */
    private int getBranchCount(int i) {
        switch (i) {
            case 0:
                return 5;
            case 1:
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 5;
            case 5:
                return 4;
            default:
                return 0;
        }
    }

    private void drawStars(List<Integer> starList, float starSize, int alpha, Canvas canvas) {
        int len = starList.size();
        for (int i = 0; i < len; i++) {
            drawStar(starList.get(i), starSize, alpha, canvas);
        }
    }

    private void drawStar(Integer index, float starSize, int alpha, Canvas canvas) {
        PointF point = points[index];
        // The rect extends starSize on every side of the centre, so starSize is a half width and
        // the bitmap is scaled into a square twice that size.
        rect.set(point.x - starSize, point.y - starSize, point.x + starSize, point.y + starSize);
        bitmapPaint.setAlpha(alpha);
        canvas.drawBitmap(starBitmap, null, rect, bitmapPaint);
    }

    private void recycleStars(boolean isInner) {
        List<Integer> source = getStarList(isInner);
        int len = source.size();
        for (int i = 0; i < len; i++) {
            idleStars.add(source.get(i));
        }
        source.clear();
    }

    private List<Integer> getStarList(boolean isInner) {
        return isInner ? innerStars : outerStars;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Setup runs again on the next draw after the view is attached once more.
        initialized = false;
        firstAnimator.cancel();
        secondAnimator.cancel();
        // Both sets go back to idle so that the next first draw picks from all six stars.
        recycleStars(true);
        recycleStars(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // starSize is 0.0224 of the width; a 1080 px wide view gives 24.2 px, which is a 48.4 px
        // star.
        starSize = viewWidth * 0.056f * 0.4f;
        initPoints();
    }

    // Cosine easing that holds at the halfway value during the middle of the animation.
    class StarInterpolator implements Interpolator {
        /**
         * The fraction is mapped to ret piecewise, then passed through cos((ret + 1)π) / 2 + 0.5,
         * so ret values of 0, 0.5 and 1 give 0, 0.5 and 1; for input 0.2, ret is 0.25 and the
         * output is about 0.146. The animator's keyframes are 0, 1, 0, so an output of 0.5 is the
         * peak value, and stars stay at full size while the input is between 0.4 and 0.6.
         */
        @Override
        public float getInterpolation(float input) {
            float ret;
            if (input >= 0.4f && input <= 0.6f) {
                ret = 0.5f;
            } else if (input < 0.4f) {
                ret = 0.5f * input / 0.4f;
            } else if (input <= 0.8f) {
                // From input 0.6 to 0.8, ret rises from 0.5 to 0.8; above 0.8 it runs from 0.9 to
                // 1.
                ret = input + (input - 0.8f) * 0.1f / 0.2f;
            } else {
                ret = input - (input - 1.0f) * 0.1f / 0.2f;
            }
            double phase = ret + 1.0f;
            return (float) (Math.cos(phase * Math.PI) / 2.0) + 0.5f;
        }
    }
}
