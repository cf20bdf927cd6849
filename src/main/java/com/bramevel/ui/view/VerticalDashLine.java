/*
 * Draws a grey vertical dashed line down the left edge of the view; each dash and each gap is as
 * long as the view is wide. setIsDashFromTop chooses whether the first dash starts at the top or
 * one dash length lower.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class VerticalDashLine extends View {

	private int width;
	private Paint paint;
	private boolean fromTop=true;

	public VerticalDashLine(Context context) {
		super(context);
		initPaint();
	}

	public VerticalDashLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public VerticalDashLine(Context context, AttributeSet attrs, int	defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor("#aaaaaa"));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		width = getWidth();
		// The 100-pixel stroke is centred on x=0, so only its right half lies inside the view. The
		// view's width therefore limits how wide the line looks.
		paint.setStrokeWidth(100);
		Path path = new Path();
		if (fromTop){
			path.moveTo(0, 0);
		}else {
			// Starting one width lower swaps dashes and gaps. With width 4 and height 20, from the
			// top the dashes cover 0-4, 8-12 and 16-20; otherwise they cover 4-8 and 12-16.
			path.moveTo(0, width);
		}
		path.lineTo(0, getHeight());
		float [] intervals=new float[]{width, width};
		DashPathEffect effects = new DashPathEffect(intervals,0);
		paint.setPathEffect(effects);
		canvas.drawPath(path, paint);
	}

	/**
	 * Takes effect on the next draw; this setter doesn't invalidate.
	 */
	public void setIsDashFromTop(boolean isDashFromTop){
		fromTop=isDashFromTop;
	}
}
