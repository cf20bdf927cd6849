/*
 * Hour and minute picker built on the two wheels of TwicePickerWheel, labelled 时 and 分. setTime
 * must run first. It splits the time string, builds the 24 hour and 60 minute lists, positions
 * both wheels and installs listeners that update the selected hour or minute and report both to
 * OnTimerPickListener. setTimeList switches the hour wheel between all hours and the hours from
 * the current hour to 23. currentHours always names the list on display, so the hour listener maps
 * indices through the right one.
 */
package com.bramevel.ui.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;

import com.bramevel.util.DateUtil;

import java.util.ArrayList;

/**
 * 时间选择器
 */
public class TimerPickerWheel extends TwicePickerWheel {

    /**
     * 选择回调接口
     */
    public interface OnTimerPickListener {
        void onTimerPick(String selectedHour, String selectedMinute);
    }

    private OnTimerPickListener onTimerPickListener;
    private ArrayList<String> allHours = new ArrayList<>();
    private ArrayList<String> allMinutes = new ArrayList<>();
    private ArrayList<String> availableHours = new ArrayList<>();
    /**
     * Points at allHours or availableHours, whichever the left wheel is currently showing.
     */
    private ArrayList<String> currentHours = new ArrayList<>();

    private String selectedHour = "00";
    private String selectedMinute = "00";

    /**
     * Starts true, so the first setTimeList call always rebuilds the hour list.
     */
    private boolean isToday = true;

    public TimerPickerWheel(Context context) {
        super(context);
    }

    public TimerPickerWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pads to two digits: 7 gives "07" and 15 gives "15".
     */
    private String formatTwoDigits(int hour) {
        return hour < 10 ? "0" + hour : hour + "";
    }


    private void notifyTimePick() {
        if (onTimerPickListener != null) {
            onTimerPickListener.onTimerPick(selectedHour, selectedMinute);
        }
    }

    private void initMinutesAndHours() {
        //计算小时
        for (int index = 0; index < 24; index++) {
            allHours.add(index < 10 ? "0" + index : "" + index);
        }
        //计算分钟
        for (int index2 = 0; index2 < 60; index2++) {
            allMinutes.add(index2 < 10 ? "0" + index2 : "" + index2);
        }
    }

    /**
     * Called from the TwicePickerWheel constructor before this class's fields are set, so it
     * returns a constant.
     */
    @Override
    protected String getLeftUnit() {
        return "时";
    }

    @Override
    protected String getRightUnit() {
        return "分";
    }

    /**
     * 设置选择回调
     */
    public void setOnTimerPickerListener(OnTimerPickListener listener) {
        this.onTimerPickListener = listener;
    }

    public void setTime(String timer) {
        // "09:30" gives hour "09" and minute "30"; a string shorter than five characters throws
        // StringIndexOutOfBoundsException.
        selectedHour = timer.substring(0, 2);
        selectedMinute = timer.substring(3, 5);
        initMinutesAndHours();
        currentHours = allHours;
        // An hour or minute not in its list gives position -1.
        leftWheel.setPosition(currentHours.indexOf(selectedHour));
        rightWheel.setPosition(allMinutes.indexOf(selectedMinute));

        leftWheel.setArrayList(currentHours);
        rightWheel.setArrayList(allMinutes);

        leftWheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Reads currentHours at selection time, so after setTimeList the index refers to
                // the restricted list.
                selectedHour = currentHours.get(index);
                notifyTimePick();
            }
        });

        rightWheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedMinute = allMinutes.get(index);
                notifyTimePick();
            }
        });
    }

    public void setTimeList(boolean isToday) {
        // The hour list is rebuilt when switching to today or away from it; false followed by
        // false skips the rebuild, because allHours is already shown.
        if (this.isToday || isToday) {
            this.isToday = isToday;
            if (this.isToday) {
                // Lower limit for the chosen hour, taken from the first two characters of
                // DateUtil.formatTimeOffset(15).
                int mShouldBeHour = Integer.parseInt(DateUtil.formatTimeOffset(15)
                        .substring(0, 2));
                int currentHour = Integer.parseInt(DateUtil.getCurrentHour());
                availableHours.clear();
                // With the current hour at 14 this gives "14" through "23", ten entries.
                for (int i = currentHour; i < 24; i++) {
                    availableHours.add(i < 10 ? "0" + i : "" + i);
                }
                currentHours = availableHours;
                // Raises the selected hour to at least the lower limit; e.g. "09" with a limit of
                // 14 becomes "14", while "18" is kept.
                selectedHour = formatTwoDigits(Integer.valueOf(selectedHour) >= mShouldBeHour ? Integer
                        .valueOf(selectedHour) : mShouldBeHour);
            } else {
                currentHours = allHours;
            }
            leftWheel.setPosition(currentHours.indexOf(selectedHour));
            leftWheel.setArrayList(currentHours);
            // Reports the time even when the hour did not change.
            notifyTimePick();
        }
    }

}
