/*
 * Shows a horizontal picker with one date wheel on the left and a TimerPickerWheel (hour and
 * minute wheels) beside it, each given equal width. setDateTime must run before any picking. It
 * fills the time wheels from a time string, fills the date wheel with the dates between two bounds
 * in "yyyy/MM/dd" form, and selects one of them. Each later date selection tells the time wheel
 * whether the first date is chosen, stores the chosen date string and reports it to the date
 * listener. Time selections go to a separate listener that is handed on to the time wheel.
 */
package com.bramevel.ui.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.bramevel.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 包含轮子有月/日/时/分的日子选择器
 */
public class DateTimePickerWheel extends LinearLayout {

    /**
     * 选择回调接口
     */
    public interface OnDatePickListener {
        void onDatePick(String selectedDate);
    }

    protected LoopView dateWheel;
    protected TimerPickerWheel timerWheel;
    protected OnDatePickListener onDatePickListener;
    protected TimerPickerWheel.OnTimerPickListener onTimerPickListener;

    /**
     * Set only from the date wheel's listener, so it stays null until the user picks a date.
     */
    protected String selectedDate;
    /**
     * Kept so the listener can map the wheel index back to its date string.
     */
    private ArrayList<String> dates;

    public DateTimePickerWheel(Context context) {
        this(context, null);
    }

    public DateTimePickerWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void notifyDatePick() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePick(selectedDate);
        }
    }

    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Added before the time wheel, so the date column is the leftmost.
        this.dateWheel = createLoopView(context, "", 1);

        this.timerWheel = new TimerPickerWheel(context);
        // Zero width with weight 1, like the date wheel, so the two columns split the width
        // evenly.
        timerWheel.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        addView(timerWheel);
    }

    protected LoopView createLoopView(Context context, String unit, int weight) {
        LoopView loopView = new LoopView(context);
        loopView.setNotLoop();
        loopView.setPosition(0);
        loopView.setTextSize(18f);
        loopView.setUnit(unit);
        loopView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        addView(loopView);
        return loopView;
    }

    public void setDateTime(Date beginDate, Date endDate, String timer, Date dateB) {
        // See TimerPickerWheel.setTime: the string needs a two-digit hour at 0-1 and minutes at
        // 3-4, e.g. "09:30".
        timerWheel.setTime(timer);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        dates = DateUtil.getDatesBetween(beginDate, endDate, sdf);
        // dateB is formatted with the same pattern, so it can match a list entry by string; a date
        // outside the range gives -1.
        dateWheel.setPosition(dates.indexOf(sdf.format(dateB)));
        dateWheel.setArrayList(dates);
        dateWheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Index 0 is the earliest date, and true makes the time wheel offer only hours
                // from the current hour onward.
                timerWheel.setTimeList(index == 0);
                selectedDate = dates.get(index);
                notifyDatePick();
            }
        });
    }


    /**
     * 设置日期的选择回调
     */
    public void setOnDatePickListener(OnDatePickListener onDatePickListener) {
        this.onDatePickListener = onDatePickListener;
    }

    /**
     * Stored here and also passed to the time wheel, which is the only place time picks are
     * reported.
     */
    public void setOnTimerPickerListener(TimerPickerWheel.OnTimerPickListener onTimerPickerListener) {
        this.onTimerPickListener = onTimerPickerListener;
        timerWheel.setOnTimerPickerListener(this.onTimerPickListener);
    }

}
