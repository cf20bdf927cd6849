/*
 * Draws a progress ring in the main color. A stroked arc starts at the top and sweeps
 * counter-clockwise by up to 270° as progress goes from 0 to 1. A filled dot sits at the fixed
 * start and another at the moving end. onLayout works out the geometry once, and setProgress
 * stores the value and invalidates so onDraw repaints with it.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

/**
 * Description: 外弧进度
 */
public class IntelligenceOutView extends View {
    /**
     * Bounds of the arc, inset by half the stroke on every side so the stroke stays inside the
     * view.
     */
    private RectF arcRect = new RectF();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float strokeWidth;
    private float centerX;
    private float dotRadius;
    private float orbitRadius;

    /**
     * Fraction of the 270° sweep, where 1 draws the full three-quarter arc; setProgress does not
     * clamp it.
     */
    private float progress = 0f;

    public IntelligenceOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public IntelligenceOutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntelligenceOutView(Context context) {
        this(context, null);
    }

    private void initPaint(Context context) {
        strokeWidth = DisplayUtil.dpToPxFloat(6, context.getResources());
        paint.setColor(context.getResources().getColor(R.color.main_color_04));
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        // In canvas angles 270° is twelve o'clock, and a negative sweep runs counter-clockwise,
        // e.g. progress 0.5 sweeps -135° and ends at 135°, lower left.
        canvas.drawArc(arcRect, 270, progress * -270, false, paint);

        paint.setStyle(Paint.Style.FILL);
        // Start cap at twelve o'clock, the top edge of arcRect.
        canvas.drawCircle(centerX, arcRect.top, dotRadius, paint);

        // dot at the moving end of the arc
        float nowAngle = 270 - (270 * progress);
        double angle = nowAngle * Math.PI / 180;
        // The center's y is also taken as centerX, so the dot meets the arc only when the view is
        // square.
        canvas.drawCircle(centerX + orbitRadius * (float) Math.cos(angle),
                centerX + orbitRadius * (float) Math.sin(angle),
                dotRadius, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A bottom of 0 marks unset geometry, so the values are computed on the first layout with
        // a real height and kept after that.
        if (arcRect.bottom == 0) {
            centerX = getMeasuredWidth() * 0.5f;
            dotRadius = strokeWidth * 0.5f;
            // Arc radius for a square view, e.g. width 120px and stroke 6px give dotRadius 3,
            // orbitRadius 57 and rect 3..117.
            orbitRadius = centerX - dotRadius;

            arcRect.set(dotRadius,
                    dotRadius,
                    getMeasuredWidth() - dotRadius,
                    getMeasuredHeight() - dotRadius);
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
