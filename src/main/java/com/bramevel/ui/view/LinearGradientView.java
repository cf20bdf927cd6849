/*
 * Draws a rounded full-width track and, over it, a rounded band spanning the percent range given
 * to setRegion, shaded left to right by a horizontal gradient. setRegion only clamps, stores and
 * invalidates. onDraw turns the percents into pixels from the current width on every pass, so the
 * band follows size changes without another call.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/** A 0-100 % track with the band from the lowest to the highest rate filled with a gradient. */
public class LinearGradientView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int low;
    private int high;

    public LinearGradientView(Context context) {
        this(context, null);
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xffeeeeee);
    }

    /** The band, in percent. */
    public void setRegion(int low, int high) {
        // Clamps low into 0..100 and high into low..100, so high never falls below low;
        // setRegion(80, 40) stores 80 and 80, an empty band.
        this.low = Math.max(0, Math.min(100, low));
        this.high = Math.max(this.low, Math.min(100, high));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, trackPaint);
        // Percent to pixels: at width 400, low 25 gives left 100 and high 75 gives right 300.
        float left = getWidth() * low / 100f;
        float right = getWidth() * high / 100f;
        // An empty band (low equal to high) draws nothing past the track.
        if (right > left) {
            // The gradient's ends are the band's own edges, so the whole colour range spans the
            // band whatever its width.
            bandPaint.setShader(new LinearGradient(left, 0, right, 0, 0xfff44336, 0xff4caf50, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(left, 0, right, getHeight(), radius, radius, bandPaint);
        }
    }
}
