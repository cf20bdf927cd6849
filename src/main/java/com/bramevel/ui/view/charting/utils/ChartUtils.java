/*
 * Converts dp sizes to pixels with the system display density and measures text drawn with a given
 * Paint, for the charts' layout.
 */
package com.bramevel.ui.view.charting.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

/** Size helpers of the charts. */
public final class ChartUtils {

    private ChartUtils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * This is the height of the tight bounds of the glyphs actually in text, not the font's line
     * height. The text must not be null, because its length is read.
     */
    public static int calcTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public static float measureText(Paint paint, String text) {
        return paint.measureText(text);
    }
}
