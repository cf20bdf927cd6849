/*
 * An ImageSpan that carries a blank index and three callbacks, which BlankMovementMethod calls on
 * a tap. It draws its drawable shifted relative to the line. It reports its width as the
 * drawable's right bound and sets the line's font metrics from the drawable's height.
 */
package com.bramevel.ui.view.fillinblanks;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * 文件说明: 点击时的处理 主要用来给空格子添加点击动作
 */
public abstract class ClickImageSpan extends ImageSpan {

    private int index;

    public ClickImageSpan(Drawable drawable, int index) {
        super(drawable);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public abstract void onReset(View widget);

    public abstract void onPressed(View widget);

    public abstract void onClicked(View widget);

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Layout blanks draw from the line top; others are centred. Example: top 0, ascent -20,
        // descent 5 and bounds bottom 10 give (25 - 10)/2 + 5 + 2.5 = 15, where the extra half
        // descent applies only when top is 0.
        int transY =
                (b instanceof BlankDrawable && ((BlankDrawable) b).hasLayout()) ? top : (int) ((top
                        + (Math.abs(fontMetrics.descent - fontMetrics.ascent) - b.getBounds().bottom) / 2.0F + fontMetrics.descent + (top == 0 ? fontMetrics.descent / 2 : 0)));
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            // Half the drawable height, with a quarter of the font height added above and taken
            // off below. Height 40 and fontHeight 24 give ascent -26 and descent 14; a layout
            // blank instead gets a descent of the paint's descent + 24 + 6.
            int spHeight = (rect.bottom - rect.top) / 2;
            int offset = fontHeight / 4;
            int below = spHeight - offset;
            fm.top = fm.ascent = -(spHeight + offset);
            fm.bottom = fm.descent = below;
            if ((d instanceof BlankDrawable && ((BlankDrawable) d).hasLayout())) {
                fm.descent = fmPaint.descent + fontHeight + offset;
            }
        }
        // The width is the right bound, which equals the width when left is 0, as BlankTagHandler2
        // sets it.
        return rect.right;
    }
}
