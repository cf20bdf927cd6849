/*
 * Draws an item's percentage as a ring: a grey full-circle track, then an arc in the item's
 * colour, with the item's name centred in that same colour. Nothing is drawn until setData
 * supplies an item, and each setData call invalidates the view so it redraws with the new item.
 */
package com.bramevel.ui.view.charting.pie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bramevel.ui.view.coloredtab.ColoredTabItem;

/** A small ring showing a tab item's percentage in its colour, with its name in the middle. */
public class PieCircle extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ColoredTabItem item;

    public PieCircle(Context context) {
        this(context, null);
    }

    public PieCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(0xffe5e5e5);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(ColoredTabItem item) {
        this.item = item;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (item == null) {
            return;
        }
        // The oval is inset by the stroke width so the stroke, which straddles the path, stays
        // inside the view. Using the smaller side keeps the ring circular in the top-left square.
        // Example: a 100x80 view at density 2 gives a stroke of 8 and an oval from 8 to 72.
        float inset = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        oval.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        arcPaint.setColor(item.getColor());
        // The sweep is percent/100 of a full turn, starting at -90 degrees (the top). A value of
        // 25 gives a clockwise quarter of 90 degrees.
        canvas.drawArc(oval, -90, 360f * item.getPercent() / 100f, false, arcPaint);
        textPaint.setColor(item.getColor());
        // Ascent is negative, so subtracting half of descent+ascent lowers the baseline until the
        // text's vertical middle sits on the oval's centre.
        float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(item.getName() == null ? "" : item.getName(), oval.centerX(), y, textPaint);
    }
}
