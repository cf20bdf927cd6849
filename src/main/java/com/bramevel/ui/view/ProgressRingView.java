/*
 * Draws a thin full circle with a brighter 45-degree arc on it, where the arc's start angle is
 * whatever setProgress last passed in. onMeasure derives the centre, radius and bounding rectangle
 * from the measured size, and onDraw uses those bounds for the arc.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressRingView extends View {

    /**
     * 圆环的半径,不包括环的宽度
     */
    private int  ringRadius;

    /**
     * 圆环的宽度
     */
    private int  strokeWidth;

    /**
     * 圆心x，y坐标
     */
    private int  halfSize;

    /**
     * 用来绘制的外接矩形，在绘制的时候需要考虑到圆环的宽度
     */
    private RectF         ringBounds;

    /**
     * 圆环画笔
     */
    private Paint         bgPaint;

    /**
     * 进度画笔
     */
    private Paint         progressPaint;


    /**
     * 起始角度
     */
    private int           startAngle = -90;


    public ProgressRingView(Context context) {
        this(context, null);
    }

    public ProgressRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints(){
        // Stroke width is 2 raw pixels and is not scaled by screen density.
        strokeWidth=2;
        //自己圆环的画笔
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(Color.parseColor("#E1FFFFFF"));
        bgPaint.setAntiAlias(true);
        //进度的画笔
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(0xFFFFFFFF);
        progressPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        // The background circle is centred on half the width and pulled in by half the stroke so
        // the whole line stays inside the view.
        int center=width/2;
        int radius1=center-strokeWidth/2;
        canvas.drawCircle(center, center, radius1, bgPaint);
        // Angles are in degrees clockwise from three o'clock, so the initial -90 starts the arc at
        // twelve o'clock.
        canvas.drawArc(ringBounds, startAngle, 45, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        halfSize = Math.max(getMeasuredHeight(), getMeasuredWidth()) / 2;
        // Half the larger measured side gives the centre; the radius is inset by half the stroke.
        // For a 100 px view: halfSize 50, ringRadius 49, bounds from 1 to 99 on both axes.
        ringRadius = halfSize - strokeWidth / 2;
        // 初始化外接矩形
        ringBounds = new RectF(halfSize - ringRadius, halfSize - ringRadius, halfSize + ringRadius, halfSize + ringRadius);
    }


    /**
     * 设置进度
     */
    public void setProgress(int i) {
        // The value becomes the arc's start angle and the arc length stays 45 degrees, so repeated
        // calls rotate the segment instead of lengthening it.
        startAngle=i;
        invalidate();
    }



}
