/*
 * Draws a small downward-pointing triangle: white fill, with a one-dp light gray outline along its
 * two slanted sides and no stroke on the top edge. Both paths are rebuilt from the measured size
 * in onMeasure and painted in onDraw, fill first, so the outline lands on top.
 */
package com.bramevel.ui.view.charting.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

public class MarkerPointer extends View {

    /**
     * A closed triangle that spans the full top edge and meets at the bottom center; it is rebuilt
     * on each measure.
     */
    private Path fillPath = new Path();
    /**
     * An open two-segment line that is never closed, so the top edge gets no stroke.
     */
    private Path strokePath = new Path();
    private Paint fillPaint;
    private Paint strokePaint;

    public MarkerPointer(Context context) {
        this(context, null);
    }

    public MarkerPointer(Context context, AttributeSet attrs) {
        super(context, attrs);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getResources().getColor(R.color.light_gray));
        // One dp converted to pixels, so the outline keeps the same physical thickness at any
        // screen density.
        strokePaint.setStrokeWidth(DisplayUtil.dpToPx(1.0F, getResources()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(strokePath, strokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // fill path
        fillPath.rewind();
        fillPath.moveTo(0, 0);
        fillPath.lineTo(getMeasuredWidth(), 0);
        fillPath.lineTo(getMeasuredWidth() / 2, getMeasuredHeight());
        fillPath.close();
        // stroke path
        strokePath.rewind();
        strokePath.moveTo(0, 0);
        strokePath.lineTo(getMeasuredWidth() / 2, getMeasuredHeight());
        strokePath.lineTo(getMeasuredWidth(), 0);
    }
}
