/*
 * Draws one month as a grid of 7 columns and 6 rows. Day d sits in cell (weekday of the 1st, with
 * Sunday as 0) + d - 1, and taps are mapped back to days with the same arithmetic. The shown month
 * (currentYear/currentMonth) changes by paging; the selected date changes through setDate or a
 * tap, and it is highlighted only while its own month is shown. The min and max bounds are
 * "yyyy-MM-dd" strings, parsed on every check and compared as yyyymmdd integers; a null, empty or
 * unparsable bound means no limit.
 */
package com.bramevel.ui.view.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bramevel.ui.view.calendar.style.LocaleStrings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One month as a grid of days, weeks starting on Sunday. A tap picks a day, a horizontal swipe
 * pages to the next or previous month; days outside the min/max dates are greyed and can't be
 * picked.
 */
public class MonthView extends View {

    /**
     * onDayClick receives only the day number as text, and onSameDayClick the full zero-padded
     * date; both also receive the weekday name of the tapped column. Months are reported as 1 to
     * 12.
     */
    public interface PositionClickListener {
        void onDayClick(String day, String weekName);

        void onMonthChanged(int month);

        void onYearChanged(int year);

        void onSameDayClick(String date, String weekName);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final String[] weekNames;
    private PositionClickListener listener;
    private int currentYear;
    private int currentMonth;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int index;
    private String minDate;
    private String maxDate;
    private int colorEnable = Color.BLACK;
    private int colorDisable = Color.rgb(213, 213, 213);
    private int colorCircle = Color.rgb(0, 160, 233);
    private int colorSelected = Color.WHITE;
    private boolean multiSelect;
    private boolean lunarShow;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        weekNames = LocaleStrings.getInstance(context).getWeekdayNames();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        Calendar today = Calendar.getInstance();
        // The view starts on today's date. No listener is set yet, so no callback fires.
        // Calendar.MONTH counts from 0, hence the +1.
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown keeps the detector receiving the gesture; without it,
                // no tap or fling would be reported.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                clickAt(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only mostly horizontal flings page the view. A leftward fling (negative
                // velocity) shows the next month and a rightward one the previous, each only while
                // the bounds allow it.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX < 0 && hasNextMonth()) {
                        showNextMonth();
                    } else if (velocityX > 0 && hasPreviousMonth()) {
                        showPreviousMonth();
                    }
                }
                return true;
            }
        });
    }

    public void setOnPageChangeListener(PositionClickListener listener) {
        this.listener = listener;
    }

    /** Shows the month of the date, selects the date and tells the listener; month is 1 to 12. */
    public void setDate(int year, int month, int day) {
        // The shown and selected months are set together, so the view jumps to the selected date.
        selectedYear = currentYear = year;
        selectedMonth = currentMonth = month;
        selectedDay = day;
        // The cell is computed for the newly shown month. The four-argument overload then replaces
        // it with the caller's cell.
        index = cellOf(day);
        invalidate();
        if (listener != null) {
            listener.onYearChanged(year);
            listener.onMonthChanged(month);
        }
    }

    public void setDate(int year, int month, int day, int index) {
        setDate(year, month, day);
        // This is assigned after setDate so that the given cell wins over the computed one.
        this.index = index;
    }

    public int getCurrentYear() {
        return currentYear;
    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    /** The grid cell of the selected day. */
    public int getIndex() {
        return index;
    }

    public String getMinDate() {
        return minDate;
    }

    public void setMinDate(String minDate) {
        this.minDate = minDate;
        invalidate();
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
        invalidate();
    }

    public void setColorEnable(int color) {
        colorEnable = color;
    }

    public void setColorDisable(int color) {
        colorDisable = color;
    }

    public void setColorCircle(int color) {
        colorCircle = color;
    }

    public void setColorSelected(int color) {
        colorSelected = color;
    }

    public void setColorMain(int color) {
        colorCircle = color;
        invalidate();
    }

    public void setIsMultiSelectEnable(boolean enable) {
        multiSelect = enable;
    }

    /** Lunar dates are not drawn; the grid is the same either way. */
    public void setLunarShow(boolean lunarShow) {
        this.lunarShow = lunarShow;
    }

    private static Calendar parse(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        try {
            Calendar c = Calendar.getInstance();
            // A date that fails to parse returns null, which every caller treats as no bound.
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).parse(date));
            return c;
        } catch (ParseException e) {
            return null;
        }
    }

    private static int key(int year, int month, int day) {
        // Year Y, month M and day D give Y*10000 + M*100 + D; for example, month 3 and day 5 add
        // 305. Because month and day are each below 100, integer order matches date order.
        return year * 10000 + month * 100 + day;
    }

    private static int key(Calendar c) {
        return key(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private boolean isEnabled(int year, int month, int day) {
        // The bounds are parsed again on every call, so new min or max strings take effect at the
        // next draw or tap. Both bounds are inclusive.
        Calendar min = parse(minDate);
        Calendar max = parse(maxDate);
        int k = key(year, month, day);
        return (min == null || k >= key(min)) && (max == null || k <= key(max));
    }

    /** True when the day after date can still be picked. */
    public boolean hasNextDay(String date) {
        Calendar c = parse(date);
        if (c == null) {
            return false;
        }
        // Calendar.add rolls over months and years, so the last day of a month checks the first
        // day of the next month.
        c.add(Calendar.DAY_OF_MONTH, 1);
        return isEnabled(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public boolean hasNextMonth() {
        Calendar max = parse(maxDate);
        // Months are compared as year*12+month. A next month exists while the shown month is
        // before the max date's month, even if only some of its days are enabled. Example: shown
        // month 5 and max month 6 in the same year give true.
        return max == null || currentYear * 12 + currentMonth < max.get(Calendar.YEAR) * 12 + max.get(Calendar.MONTH) + 1;
    }

    public boolean hasPreviousMonth() {
        Calendar min = parse(minDate);
        return min == null || currentYear * 12 + currentMonth > min.get(Calendar.YEAR) * 12 + min.get(Calendar.MONTH) + 1;
    }

    public void showNextMonth() {
        pageBy(1);
    }

    public void showPreviousMonth() {
        pageBy(-1);
    }

    private void pageBy(int months) {
        int year = currentYear;
        // total counts months with a zero-based month, so division and remainder split it back
        // into a year and a month. Example: year Y, month 12, plus 1 gives Y*12+12, which is year
        // Y+1, month 1.
        int total = currentYear * 12 + (currentMonth - 1) + months;
        currentYear = total / 12;
        currentMonth = total % 12 + 1;
        invalidate();
        if (listener != null) {
            // onYearChanged fires only when the year changes, while onMonthChanged fires on every
            // page.
            if (year != currentYear) {
                listener.onYearChanged(currentYear);
            }
            listener.onMonthChanged(currentMonth);
        }
    }

    private Calendar firstOfMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() first zeroes the time fields. The month argument counts from 0.
        c.set(currentYear, currentMonth - 1, 1);
        return c;
    }

    /** The grid cell (0 to 41) of a day of the shown month. */
    private int cellOf(int day) {
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives the number of leading blank cells.
        // Example: a month starting on Wednesday (4) puts day 1 in cell 3 and day 10 in cell 12.
        return firstOfMonth().get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
    }

    private void clickAt(float x, float y) {
        // Column and row use the same cell size as onDraw. Example: a width of 700 gives cells 100
        // wide, so x 250 falls in column 2.
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) (y / (getHeight() / 6f));
        int cell = row * 7 + column;
        // This inverts cellOf. Taps on leading blanks, on cells past the month's last day or on
        // disabled days are ignored.
        int day = cell - (firstOfMonth().get(Calendar.DAY_OF_WEEK) - 1) + 1;
        if (day < 1 || day > firstOfMonth().getActualMaximum(Calendar.DAY_OF_MONTH)
                || !isEnabled(currentYear, currentMonth, day)) {
            return;
        }
        // Sameness is checked before the selection is overwritten below.
        boolean same = currentYear == selectedYear && currentMonth == selectedMonth && day == selectedDay;
        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = day;
        index = cell;
        invalidate();
        if (listener == null) {
            return;
        }
        // The weekday name is taken by column, column 0 being the grid's Sunday column.
        String weekName = weekNames[column];
        if (same) {
            // A repeated tap on the selected day reports the full yyyy-MM-dd date; any other day
            // reports only its number.
            listener.onSameDayClick(String.format(Locale.CHINESE, "%d-%02d-%02d", currentYear, currentMonth, day), weekName);
        } else {
            listener.onDayClick(String.valueOf(day), weekName);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height is requested as 6/7 of the width, so cells come out square when the parent
        // allows it.
        setMeasuredDimension(width, resolveSize(width * 6 / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 6f;
        int offset = firstOfMonth().get(Calendar.DAY_OF_WEEK) - 1;
        int days = firstOfMonth().getActualMaximum(Calendar.DAY_OF_MONTH);
        float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2;
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            float cx = (cell % 7) * cellW + cellW / 2;
            float cy = (cell / 7) * cellH + cellH / 2;
            // A selection in another month is not drawn while this month is shown.
            boolean selected = currentYear == selectedYear && currentMonth == selectedMonth && day == selectedDay;
            if (selected) {
                circlePaint.setColor(colorCircle);
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, circlePaint);
                textPaint.setColor(colorSelected);
            } else {
                textPaint.setColor(isEnabled(currentYear, currentMonth, day) ? colorEnable : colorDisable);
            }
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, textPaint);
        }
    }
}
