/*
 * Draws a horizontal pill-shaped bar with a fill, an optional solid or dashed outline, and a
 * progress shape whose rounded right end moves with a value from 0 to 1. onMeasure derives the cap
 * rectangles and travel distance from the view size, the setters store the target value and pick
 * colors, and onDraw paints fill, stroke and progress in that order. While currentValue lags
 * targetValue, each draw steps it by 0.01 and invalidates again.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

public class EvaluationProgressBarNew extends View {
    /**
     * Mode values read from epbMode: MODE_HIDDEN draws no outline, MODE_SOLID a plain one, and any
     * other value a dashed one.
     */
    public static int MODE_HIDDEN = 0;
    public static int MODE_SOLID = 1;

    private int viewWidth;
    private int viewHeight;

    private float targetValue = 0.0f;
    private float currentValue = 0.0f;
    private float travelWidth;
    private float travelOffset;
    private int mode = MODE_SOLID;
    private int strokeColor = 0;
    private int fillColor = 0;
    private int progressColor = 0;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path fillPath = new Path();
    private Path progressPath = new Path();

    private RectF leftCap = new RectF();
    private RectF rightCap = new RectF();
    private RectF progressRect = new RectF();

    private boolean attached = false;
    private int strokePadding;
    private PathEffect dashEffect;

    public EvaluationProgressBarNew(Context context) {
        this(context, null);
    }

    public EvaluationProgressBarNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluationProgressBarNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);

        // 1dp serves both as stroke width and as the horizontal inset of the caps; it is also the
        // gap of the 2dp dash pattern.
        strokePadding = DisplayUtil.dpToPx(1.0F, getResources());
        paint.setStrokeWidth(strokePadding);

        dashEffect = new DashPathEffect(new float[]{DisplayUtil.dpToPx(2.0F, getResources()), strokePadding}, 0);
    }

    private void buildFillPath() {
        fillPath.rewind();
        // Starts at the bottom of the left cap, sweeps 180 degrees from 90 round the left side to
        // the top, runs along the top edge and sweeps the right cap back down before closing.
        fillPath.moveTo(leftCap.right + strokePadding, viewHeight);
        fillPath.arcTo(leftCap, 90, 180);
        fillPath.lineTo(rightCap.left - strokePadding, 0);
        fillPath.arcTo(rightCap, 270, 180);
        fillPath.close();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.EvaluationProgressBarNew);
        mode = attributes.getInt(R.styleable.EvaluationProgressBarNew_epbMode, MODE_SOLID);
        strokeColor = attributes.getColor(R.styleable.EvaluationProgressBarNew_epbStrokeColor, 0);
        fillColor = attributes.getColor(R.styleable.EvaluationProgressBarNew_epbFillColor, 0);
        progressColor = attributes.getColor(R.styleable.EvaluationProgressBarNew_epbProgressColor, 0);

        attributes.recycle();
    }

    private void drawFill(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawPath(fillPath, paint);
    }

    private void buildProgressPath() {
        progressPath.rewind();
        progressPath.moveTo(leftCap.right + strokePadding, viewHeight);
        progressPath.arcTo(leftCap, 90, 180);
        progressPath.lineTo(rightCap.left - strokePadding, 0);
        // Same as the fill outline except that the right end is the arc of progressRect, which
        // drawProgress places at the current progress point.
        progressPath.arcTo(progressRect, 270, 180);
        progressPath.close();
    }

    private void drawStroke(Canvas canvas) {
        if (mode == MODE_HIDDEN) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        if (mode == MODE_SOLID) {
            paint.setPathEffect(null);
        } else {
            paint.setPathEffect(dashEffect);
        }
        canvas.drawPath(fillPath, paint);

    }

    private void drawProgress(Canvas canvas) {
        if (currentValue > 0) {
            // Since travelOffset is travelWidth * targetValue, right works out to viewHeight +
            // travelWidth * currentValue. Example: width 300, height 20 and value 0.5 give right =
            // 20 + 280 * 0.5 = 160, with the cap rectangle spanning 140 to 160.
            float right = viewWidth - travelWidth + travelOffset * currentValue / targetValue;
            progressRect.set(right - viewHeight, 0, right, viewHeight);
            buildProgressPath();

            paint.setPathEffect(null);
            paint.setColor(progressColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(progressPath, paint);
        }
        if (currentValue < targetValue) {
            // At 0.01 per frame a value of 0.5 takes about 50 redraws to grow from zero; the clamp
            // keeps it from overshooting.
            currentValue += 0.01f;
            if (currentValue > targetValue) {
                currentValue = targetValue;
            }
            invalidate();
        }
    }

    protected void onDraw(Canvas canvas) {
        attached = true;
        super.onDraw(canvas);

        drawFill(canvas);
        drawStroke(canvas);
        drawProgress(canvas);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        if (viewWidth > 0 && viewHeight > 0) {
            travelWidth = viewWidth - viewHeight;
            leftCap.set(strokePadding, 0, viewHeight + strokePadding, viewHeight);
            rightCap.set(viewWidth - viewHeight - strokePadding, 0, viewWidth - strokePadding, viewHeight);

            buildFillPath();

            // travelOffset set before measuring used a travelWidth of 0, so it is recomputed here,
            // and currentValue is reset so the bar animates from empty after each measure.
            if (targetValue != 0.0f) {
                travelOffset = travelWidth * targetValue;
                currentValue = 0.0f;
            }
        }
    }

    /**
     * Shows the value at once; the attached argument, not the field, decides whether progress and
     * stroke colors are recolored by the 0.8 and 0.6 thresholds.
     */
    public void setTaskValue(float taskValue, boolean attached) {
        targetValue = taskValue;
        travelOffset = travelWidth * targetValue;

        currentValue = targetValue;

        if (attached) {
            if (targetValue >= 0.8f) {
                progressColor = Color.parseColor("#87d37b");
            } else if (targetValue >= 0.6f) {
                progressColor = Color.parseColor("#ffcc33");
            } else {
                progressColor = Color.parseColor("#ff7858");
            }
            strokeColor = progressColor;
        }
        if (this.attached) {
            postInvalidate();
        }
    }

    /**
     * Always recolors the progress with its own threshold palette but leaves strokeColor
     * unchanged, and skips the fill-up animation.
     */
    public void setTeacherValue(float teacherValue) {
        targetValue = teacherValue;
        travelOffset = travelWidth * targetValue;
        currentValue = targetValue;
        if (targetValue >= 0.8f) {
            progressColor = Color.parseColor("#87d37b");
        } else if (targetValue >= 0.6f) {
            progressColor = Color.parseColor("#4782f6");
        } else {
            progressColor = Color.parseColor("#ff6743");
        }

        if (attached) {
            postInvalidate();
        }
    }

    /**
     * The only setter that animates: currentValue restarts at 0 so onDraw grows the bar to the
     * value. The outline takes the progress color only when it is visible and strokeColor is still
     * 0.
     */
    public void setValue(float value, boolean attached) {
        targetValue = value;
        travelOffset = travelWidth * targetValue;
        currentValue = 0.0f;
        if (attached) {
            if (targetValue >= 0.8f) {
                progressColor = Color.parseColor("#87d37c");
            } else if (targetValue >= 0.6f) {
                progressColor = Color.parseColor("#ffcc33");
            } else {
                progressColor = Color.parseColor("#f26e26");
            }

            if (mode != MODE_HIDDEN && strokeColor == 0) {
                strokeColor = progressColor;
            }
        }
        if (this.attached) {
            postInvalidate();
        }
    }
}
