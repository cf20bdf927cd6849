/*
 * Image span whose drawable is cast to AnswerTagDrawable: it records where it draws the drawable
 * and draws it translated there, and it sets line metrics from the drawable's bounds. Subclasses
 * provide click and long-click handling.
 */
package com.bramevel.ui.view.errorcorrection;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

public abstract class CorrectionImageSpan extends ImageSpan
{
	private int type;

	boolean drawn = false;

	public int getType()
	{
		return type;
	}

	public CorrectionImageSpan(Drawable b, int type)
	{
		super(b);
		this.type = type;
	}

	public abstract void onDrawableClick(View v);

	public abstract void onDrawableLongClick(View v);

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
	{
		AnswerTagDrawable drawable = (AnswerTagDrawable) getDrawable();
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		// Anchor y lies one text height below the line top; the drawable and ItemLayout read it
		// back.
		int realY = (int) (top + fontMetrics.descent - fontMetrics.ascent);
		drawable.setAnchor((int) x, realY);
		canvas.save();
		canvas.translate(x, realY);
		drawable.draw(canvas);
		canvas.restore();
		drawn = true;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt)
	{
		Rect boundRect = getDrawable().getBounds();
		if (fontMetricsInt != null)
		{
			Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();
			int fontHeight = fontMetricsInt2.bottom - fontMetricsInt2.top;
			int drHeight = boundRect.bottom - boundRect.top;
			// E.g. font height 40 and drawable height 60 give 40, so the line extends 40 above and
			// below the baseline.
			int centerY = fontHeight / 4 + drHeight / 2;
			fontMetricsInt.ascent = -centerY;
			fontMetricsInt.top = -centerY;
			fontMetricsInt.bottom = centerY;
			fontMetricsInt.descent = centerY;
		}
		return boundRect.right;
	}
}
