/*
 * Draws a circular score gauge: a 225-degree arc with its gap at the bottom, a background image,
 * the score number with a unit, six tick labels and a dot at the arc's tip. setScore animates the
 * arc from its current sweep to a target. setFinalScore queues a second animation that runs when
 * the score animation ends, or at once if none is running. Both animators feed onScoreUpdate,
 * which turns the sweep back into a score and starts a color fade when the score crosses a band
 * edge. onMeasure builds the geometry, shader, bitmap and label positions once and reuses them,
 * and onDraw relies on them.
 */
package com.bramevel.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.bramevel.R;

import java.util.ArrayList;
import java.util.List;

public class StuEvaluationView extends View {
    private static final int INVALID_SCORE = -1;
    private static final int LOW_RANGE = 0;

    /**
     * Band edges: scores up to 40 are low, 41 to 79 mid, and 80 and above high. The label colors
     * and the color fades use the same split.
     */
    private static final int MID_RANGE = 40;
    private static final int HIGH_RANGE = 80;
    private static final int MAX_RANGE = 100;
    private static final int BG_COLOR_HIGH = Color.parseColor("#50d26e");
    private static final int BG_COLOR_MID = Color.parseColor("#4782f6");
    private static final int BG_COLOR_LOW = Color.parseColor("#ff6743");
    private static final int BG_COLOR_TRACK = Color.parseColor("#e5e8e9");

    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private int scoreTextSize;
    private int unitTextSize;
    private int labelTextSize;
    private int circleRadius;
    private float labelWidth;
    private float scoreTextOffset;
    private float labelTextOffset;

    private Paint scorePaint;
    private Paint arcPaint;
    private Paint labelPaint;

    /**
     * Color shared by the score text and the indicator dot; colorAnimator blends it from colorFrom
     * to colorTo.
     */
    private int currentColor;
    private int colorFrom;
    private int colorTo;

    private RectF arcBounds;
    /**
     * Half the measured square side, used as both x and y of the gauge center.
     */
    private int center;

    private List<PointF> labelPoints;
    private Bitmap innerBitmap;
    private int currentScore = 0;
    private int targetScore = 0;
    /**
     * INVALID_SCORE, together with finalSweep -1, means no final score is pending; the end
     * listeners check both for being nonnegative.
     */
    private int finalScore = INVALID_SCORE;

    private float startAngle;
    private float sweepAngle;
    private float targetSweep;
    /**
     * Gauge span in degrees. Scores map onto it linearly, so 100 is 225 degrees and each 20 points
     * is 45 degrees.
     */
    private float maxSweep = 225;
    private float finalSweep = -1;


    /**
     * These two animate sweep angles, not scores, and their ranges are replaced before each start.
     */
    private ValueAnimator scoreAnimator = ValueAnimator.ofFloat(0, 1);
    private ValueAnimator finalAnimator = ValueAnimator.ofFloat(0, 1);
    private ValueAnimator colorAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);

    private SweepGradient arcShader;

    public StuEvaluationView(Context context) {
        this(context, null);
    }

    public StuEvaluationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StuEvaluationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int colorForScore(int score) {
        // Labels above the shown score stay track gray, so they light up as the arc passes them;
        // at score 50, labels 0 to 40 get the low color and 60 to 100 stay gray.
        if (currentScore < score) {
            return BG_COLOR_TRACK;
        } else if (score <= MID_RANGE) {
            return BG_COLOR_LOW;
        } else if (score < HIGH_RANGE) {
            return BG_COLOR_MID;
        } else {
            return BG_COLOR_HIGH;
        }
    }

    /**
     * EXACTLY uses the given size. Otherwise the result is padding plus the suggested minimum,
     * which AT_MOST raises to the offered size for the width and caps at the offered size for the
     * height.
     */
    private int measureDimension(int measureSpec, boolean isWidth) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int padding;
        if (isWidth) {
            padding = getPaddingLeft() + getPaddingRight();
        } else {
            padding = getPaddingTop() + getPaddingBottom();
        }
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = padding + (isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight());
            if (specMode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = Math.max(result, specSize);
                } else {
                    result = Math.min(result, specSize);
                }
            }
        }
        return result;
    }

    private void updateScore(int score, float sweep) {
        // Sets score and sweep directly, bypassing onScoreUpdate, so it neither truncates the
        // score nor starts a color fade.
        currentScore = score;
        sweepAngle = sweep;
        invalidate();
    }

    private void initBounds(int width, int height) {
        // Insets the arc by 0.6 of the widest label's width on every side; the bounds from the
        // first call are kept.
        if (arcBounds != null) {
            return;
        }
        float padding = labelWidth / 2 * 1.2f;
        arcBounds = new RectF();
        arcBounds.set(padding, padding, width - padding, height - padding);
    }

    private void drawProgressArc(Canvas canvas) {
        canvas.save();
        // Rotating the canvas lets both arcs start at angle 0; the shader turns with the canvas,
        // so gradient position 0 lines up with the arc start.
        canvas.rotate(startAngle, center, center);
        arcPaint.setColor(BG_COLOR_TRACK);
        canvas.drawArc(arcBounds, 0, maxSweep, false, arcPaint);
        // The shader overrides the paint color; clearing it afterwards keeps the next frame's gray
        // track from being drawn with the gradient.
        arcPaint.setShader(arcShader);
        canvas.drawArc(arcBounds, 0, sweepAngle, false, arcPaint);
        arcPaint.setShader(null);
        canvas.restore();
    }

    private int clampScore(int score) {
        score = Math.min(score, MAX_RANGE);
        score = Math.max(score, LOW_RANGE);
        return score;
    }

    private void init() {
        currentColor = colorFrom = colorTo = BG_COLOR_LOW;
        // Centers the gap at the bottom: 90 + (360 - 225) / 2 = 157.5 degrees, so the arc ends at
        // 382.5, that is 22.5 degrees, symmetric around 90.
        startAngle = 90 + (360 - maxSweep) / 2;
        scoreTextSize = ConvertUtils.dp2px(75);
        unitTextSize = ConvertUtils.dp2px(20);
        labelTextSize = ConvertUtils.dp2px(11);
        circleRadius = ConvertUtils.dp2px(6);
        initPaints();
        addListeners();
    }

    private void initShader(int width, int height) {
        if (arcShader != null) {
            return;
        }
        // Stops are fractions of the full circle from the arc start. Score 40 is 90 degrees
        // (fraction 0.25), inside the low-to-mid blend from 0.22 to 0.27. Score 80 is 180 degrees
        // (fraction 0.5), where the mid-to-high blend ends. The arc itself reaches only 0.625.
        arcShader = new SweepGradient(width >> 1, height >> 1, new int[]{
                BG_COLOR_LOW, BG_COLOR_LOW,
                BG_COLOR_MID, BG_COLOR_MID,
                BG_COLOR_HIGH, BG_COLOR_HIGH,
                BG_COLOR_LOW
        }, new float[]{
                0f, 0.22f,
                0.27f, 0.45f,
                0.5f, 0.75f,
                1f
        });
    }

    private void onScoreUpdate(ValueAnimator animation) {
        sweepAngle = (float) animation.getAnimatedValue();
        // Truncates, so a sweep of 100 degrees gives 44.4, shown as 44. The old score must still
        // be in currentScore when animateColorChange runs, so the assignment comes after it.
        int score = (int) (sweepAngle / maxSweep * 100);
        animateColorChange(currentScore, score);
        currentScore = score;
        invalidate();
    }

    private void drawLabels(Canvas canvas) {
        for (int i = 0; i < 6; i++) {
            // Scores 0, 20, ..., 100 match the six points from initLabelPoints, in the same order.
            int score = 20 * i;
            labelPaint.setColor(colorForScore(score));
            PointF pointF = labelPoints.get(i);
            canvas.drawText(String.valueOf(score), pointF.x, pointF.y + labelTextOffset, labelPaint);
        }
    }

    private void addListeners() {
        scoreAnimator.addUpdateListener(this::onScoreUpdate);
        scoreAnimator.addListener(new AnimatorListenerAdapter() {
            // cancel is followed by onAnimationEnd. This flag turns that end call into a no-op, so
            // a restarted animation neither snaps to the new target nor chains into the final
            // animation. It is then reset for the next run.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    canceled = false;
                    return;
                }
                // Snaps to the exact target, since truncation in onScoreUpdate can leave the last
                // frame a point short, then starts any queued final animation.
                updateScore(targetScore, targetSweep);
                if (finalScore >= 0 && finalSweep >= 0) {
                    startFinalAnimation();
                }
            }
        });

        finalAnimator.addUpdateListener(this::onScoreUpdate);
        finalAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    canceled = false;
                    return;
                }
                updateScore(finalScore, finalSweep);
                // Clearing the pending final score keeps a later score animation end from
                // replaying it.
                finalScore = INVALID_SCORE;
                finalSweep = -1;
            }
        });

        colorAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            currentColor = (int) argbEvaluator.evaluate(fraction, colorFrom, colorTo);
            invalidate();
        });
        colorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Makes the last color exactly colorTo; this also runs after cancel, before a new
                // fade starts.
                currentColor = colorTo;
                invalidate();
            }
        });
    }

    private void initBitmap(int widthMeasureSpec, int heightMeasureSpec) {
        if (innerBitmap != null) {
            return;
        }
        innerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.evaluation_view_inner_bg);
        // Takes the larger ratio so the image covers the square: a 200x100 image in a 400 side
        // scales by 4 to 800x400. Both arguments are the same measured size.
        float scaleY = widthMeasureSpec * 1.0f / innerBitmap.getHeight();
        float scaleX = heightMeasureSpec * 1.0f / innerBitmap.getWidth();
        float scale = Math.max(scaleY, scaleX);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        innerBitmap = Bitmap.createBitmap(innerBitmap, 0, 0, innerBitmap.getWidth(), innerBitmap.getHeight(), matrix, true);
    }

    private void drawInnerBitmap(Canvas canvas) {
        canvas.drawBitmap(innerBitmap, 0, arcBounds.top / 2, scorePaint);
    }

    // Positions of the 0..100 labels, one every 45 degrees from the start angle
    private void initLabelPoints() {
        if (labelPoints != null) {
            return;
        }
        labelPoints = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            int score = 20 * i;
            labelPaint.setColor(colorForScore(score));
            // Points lie on a circle around the gauge center with a radius of center plus 15% of
            // the label width. labelTextOffset is added at draw time.
            double labelAngLeft = center + (center + labelWidth * 0.15f) * Math.cos(Math.toRadians(startAngle + 45 * i));
            double labelAngTop = center + (center + labelWidth * 0.15f) * Math.sin(Math.toRadians(startAngle + 45 * i));
            labelPoints.add(new PointF((float) labelAngLeft, (float) labelAngTop));
        }
    }

    // Fades the text color when the score crosses a band boundary
    private void animateColorChange(int currentScore, int score) {
        // The parameter shadows the field and holds the score before this frame. Only a band
        // change starts a fade: 39 to 41 fades low to mid, while 41 to 79 returns without touching
        // the animator.
        if (currentScore <= MID_RANGE) {
            if (score > MID_RANGE) {
                colorFrom = BG_COLOR_LOW;
                colorTo = BG_COLOR_MID;
            } else {
                return;
            }
        } else if (currentScore < HIGH_RANGE) {
            if (score <= MID_RANGE) {
                colorFrom = BG_COLOR_MID;
                colorTo = BG_COLOR_LOW;
            } else if (score >= HIGH_RANGE) {
                colorFrom = BG_COLOR_MID;
                colorTo = BG_COLOR_HIGH;
            } else {
                return;
            }
        } else {
            if (score < HIGH_RANGE) {
                colorFrom = BG_COLOR_HIGH;
                colorTo = BG_COLOR_MID;
            } else {
                return;
            }
        }
        if (colorAnimator.isRunning()) {
            colorAnimator.cancel();
        }
        // Restarting from 0 replaces any fade in progress.
        colorAnimator.setFloatValues(0, 1);
        colorAnimator.start();
    }

    private void drawIndicator(Canvas canvas) {
        scorePaint.setColor(getTextColor());
        canvas.save();
        // Rotating by start plus sweep puts the dot, drawn on the horizontal line through the
        // center, at the arc's tip, 6.5 radii in from the right edge.
        canvas.rotate(startAngle + sweepAngle, center, center);
        canvas.drawCircle(getWidth() - circleRadius * 6.5f, center, circleRadius, scorePaint);
        canvas.restore();
    }

    private void initPaints() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(ConvertUtils.dp2px(6));


        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(labelTextSize);
        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        // 100 is the widest label; its width sets the arc inset and the label radius.
        labelWidth = labelPaint.measureText("100");
        // Added to a y coordinate, this puts the text's vertical middle on that y instead of its
        // baseline.
        labelTextOffset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scorePaint.setAntiAlias(true);
        scorePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        scorePaint.setTextAlign(Paint.Align.CENTER);
        scorePaint.setTextSize(scoreTextSize);
        fontMetrics = scorePaint.getFontMetrics();
        scoreTextOffset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
    }

    private void drawScoreText(Canvas canvas) {
        // scorePaint is shared with the unit text, so its size is reset before the number is
        // measured.
        String scoreText = String.valueOf(Math.max(currentScore, 0));
        scorePaint.setColor(getTextColor());
        scorePaint.setTextSize(scoreTextSize);
        float scoreTextWidth = scorePaint.measureText(scoreText);
        canvas.drawText(scoreText, center, center + scoreTextOffset - arcBounds.top / 2, scorePaint);
        scorePaint.setTextSize(unitTextSize);
        // Places the unit to the right of the number by half the number's width plus two thirds of
        // the arc's left inset, on the same baseline.
        canvas.drawText("分", center + scoreTextWidth / 2 + arcBounds.left / 1.5f, center + scoreTextOffset - arcBounds.top / 2, scorePaint);
    }

    private void startScoreAnimation() {
        if (scoreAnimator.isRunning()) {
            scoreAnimator.cancel();
        }
        // Takes 9 ms per degree of travel: 0 to 60 points (135 degrees) lasts 1215 ms. Starting
        // from sweepAngle lets an interrupted animation continue from where the arc stands.
        scoreAnimator.setDuration((long) (Math.abs(targetSweep - sweepAngle) * 9));
        scoreAnimator.setFloatValues(sweepAngle, targetSweep);
        scoreAnimator.start();
    }

    private void startFinalAnimation() {
        if (finalAnimator.isRunning()) {
            finalAnimator.cancel();
        }
        // Runs for a fixed second after a 300 ms delay, from wherever the arc stands.
        finalAnimator.setDuration(1000);
        finalAnimator.setStartDelay(300);
        finalAnimator.setFloatValues(sweepAngle, finalSweep);
        finalAnimator.start();
    }

    private int getTextColor() {
        return currentColor;
    }

    public boolean isAnimating() {
        // isRunning excludes a start delay, so this reports false during the final animator's 300
        // ms delay.
        return scoreAnimator.isRunning() || finalAnimator.isRunning() || colorAnimator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (innerBitmap != null && !innerBitmap.isRecycled()) {
            innerBitmap.recycle();
            // Nulling it lets initBitmap decode and scale the image again on a later measure pass.
            innerBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order sets the layering: the image goes first as the background, and the indicator
        // goes last so the dot sits over the arc.
        drawInnerBitmap(canvas);
        drawScoreText(canvas);
        drawProgressArc(canvas);
        drawLabels(canvas);
        drawIndicator(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureDimension(widthMeasureSpec, true);
        int measuredHeight = measureDimension(heightMeasureSpec, false);
        // The view is always square, using the larger measured side.
        int measuredSize = Math.max(measuredWidth, measuredHeight);
        setMeasuredDimension(measuredSize, measuredSize);
        // A zero size would scale the bitmap to nothing, so the one-time builders wait for a real
        // size.
        if (measuredSize > 0) {
            center = measuredSize / 2;
            initBitmap(measuredSize, measuredSize);
            initShader(measuredSize, measuredSize);
            initBounds(measuredSize, measuredSize);
            initLabelPoints();
        }
    }

    public void setFinalScore(int finalScore) {
        this.finalScore = clampScore(finalScore);
        // A final score of 90 gives 202.5 degrees. While the score animation runs, its end
        // listener starts the final animation instead.
        finalSweep = this.finalScore * 1f / MAX_RANGE * maxSweep;
        if (!scoreAnimator.isRunning()) {
            startFinalAnimation();
        }
    }

    public void setScore(int score) {
        // Compares the unclamped argument with the clamped stored target, so only an exact repeat
        // is skipped; 150 after 100 still restarts the animation.
        if (score == targetScore) {
            return;
        }
        targetScore = clampScore(score);
        targetSweep = targetScore * 1f / MAX_RANGE * maxSweep;
        startScoreAnimation();
    }
}
