/*
 * Draws image spans centred on the text line and reports line metrics tall enough to hold the
 * image. replaceImageSpans swaps the plain image spans in editable text for instances of this
 * class, so that draw and getSize here decide their placement.
 */
package com.bramevel.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.bramevel.ui.view.fillinblanks.ClickImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public static Spanned replaceImageSpans(Spanned text) {
        // Only a SpannableStringBuilder is edited, in place; any other Spanned input comes back
        // unchanged. Every ImageSpan except ClickImageSpan, including existing VerticalImageSpan
        // instances, is replaced by a new span with the same drawable and range. The new span is
        // set before the old one is removed.
        if (text instanceof SpannableStringBuilder) {
            int len = text.length();
            Object[] subSpansArr = text.getSpans(0, len, ImageSpan.class);
            for (Object subSpan : subSpansArr) {
                ImageSpan span = (ImageSpan) subSpan;
                if (span instanceof ClickImageSpan) {
                    continue;
                }
                int subSpanStart = text.getSpanStart(subSpan);
                int subSpanEnd = text.getSpanEnd(subSpan);
                Drawable drawable = span.getDrawable();
                subSpan = new VerticalImageSpan(drawable, ALIGN_BASELINE);
                ((SpannableStringBuilder) text).setSpan(subSpan, subSpanStart, subSpanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ((SpannableStringBuilder) text).removeSpan(span);
            }
        }
        return text;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Centres the drawable in the line: with top 0, bottom 60 and a drawable 40 high, transY
        // is 10. With ALIGN_BASELINE, if any letter or digit appears anywhere in the text, the
        // drawable moves up by the font descent; a descent of 8 gives 2.
        int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            int len = text.length();
            for (int i = 0; i < len; i++) {
                if (Character.isLetterOrDigit(text.charAt(i))) {
                    transY -= paint.getFontMetricsInt().descent;
                    break;
                }
            }
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        // Splits the drawable height around the middle of the font. For a 60-high drawable and a
        // 40-high font, ascent is -40 and descent is 20, so the line spans 60. The width returned
        // is the right edge of the bounds.
        if (fm != null) {
            Paint.FontMetricsInt fmInt = paint.getFontMetricsInt();
            int fontHeight = fmInt.bottom - fmInt.top;
            int drHeight = rect.bottom - rect.top;

            int top = drHeight / 2 + fontHeight / 4;
            int bottom = drHeight / 2 - fontHeight / 4;

            fm.ascent = -top;
            fm.top = -top;
            fm.bottom = bottom;
            fm.descent = bottom;
        }
        return rect.right;
    }

}
