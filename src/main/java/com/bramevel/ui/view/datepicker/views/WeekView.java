/*
 * Draws the weekday names in equal columns, one seventh of the width each, centred vertically. The
 * names are drawn in the order LocaleStrings gives them, so they line up with MonthView's
 * Sunday-first columns when that order starts at Sunday.
 */
package com.bramevel.ui.view.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bramevel.ui.view.calendar.style.LocaleStrings;

/** The weekday names above a MonthView, Sunday first. */
public class WeekView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] names;
    private boolean lunarShow;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        names = LocaleStrings.getInstance(context).getWeekdayNames();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.GRAY);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Lunar dates are not drawn; the header is the same either way. */
    public void setLunarShow(boolean lunarShow) {
        this.lunarShow = lunarShow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height is twice the text size, 28sp for the 14sp text, unless the height
        // spec overrides it.
        int height = (int) (paint.getTextSize() * 2f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        // Subtracting half of descent+ascent centres the text vertically on the view's middle.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < names.length; i++) {
            canvas.drawText(names[i], cell * i + cell / 2, y, paint);
        }
    }
}
