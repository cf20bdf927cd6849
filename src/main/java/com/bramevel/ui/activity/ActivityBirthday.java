/*
 * Lets the user pick a birth date on a wheel within the last 120 years, showing the age and
 * constellation for the picked date. The starting date comes from the BIRTH extra and is parsed in
 * initDatePicker; without it, or if it is older than the range, the wheel starts at today. Each
 * pick rewrites birthText, and finishWithBirth returns it as BIRTH with result code 0x0001,
 * whether the user leaves through the rl_left control or the back key.
 */
package com.bramevel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.wheelview.DatePickerWheel;

import java.util.Calendar;

public class ActivityBirthday extends BaseFragmentActivity {
    @InjectView(R.id.tv_age)
    TextView tvAge;
    @InjectView(R.id.tv_constellation)
    TextView tvConstellation;
    @InjectView(R.id.rl_date)
    DatePickerWheel rlDate;

    private int birthYear;
    private int birthMonth;
    private int birthDay;
    /**
     * Zero-padded year, month and day of length 10; the offsets in initDatePicker read it back,
     * and the text written by onDatePicked uses the same layout.
     */
    private String birthText = "";

    private String getConstellationName(int month, int day) {
        String[] constellationNames = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] constellationDays = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
        // Each entry in constellationDays is the first day of the next sign in that month. Month
        // 3, day 25: 25 is not below 21, so index 3. Month 12, day 25 gives index 12, the repeated
        // first name. month must be 1 to 12, or the array index is out of range.
        return constellationNames[day < constellationDays[month - 1] ? month - 1 : month];
    }

    /**
     * 初始化日期选择
     */
    private void initDatePicker(int year, int month, int day, String start, String end) {
        // Reads the year at offsets 0–4, the month at 5–7 and the day from 8; a non-numeric part
        // throws NumberFormatException.
        if (birthText != null && !birthText.equals("")) {
            birthYear = Integer.parseInt(birthText.substring(0, 4));
            // A stored year more than 120 years before now falls outside the wheel's range, so the
            // date resets to today.
            if (birthYear < year - 120) {
                birthYear = year;
                birthMonth = month;
                birthDay = day;
                rlDate.setDate(start, end, end);
            } else {
                birthMonth = Integer.parseInt(birthText.substring(5, 7));
                birthDay = Integer.parseInt(birthText.substring(8));
                rlDate.setDate(start, end, birthText);
            }
        } else {
            birthYear = year;
            birthMonth = month;
            birthDay = day;
            rlDate.setDate(start, end, end);
        }
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.birthday_change);
    }

    @OnClick(R.id.rl_left)
    void back() {
        finishWithBirth();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday);
        setTitle(R.string.birthday);
        ButterKnife.inject(this);
        if (getIntent().hasExtra("BIRTH")) {
            birthText = getIntent().getExtras().getString("BIRTH");
        }
        initBirthdayViews();
    }

    private void finishWithBirth() {
        Intent intent = new Intent();
        intent.putExtra("BIRTH", birthText);
        // birthText is returned unchanged when nothing was picked, including the empty string when
        // no BIRTH extra came in.
        setResult(0x0001, intent);
        onBackPressed();
    }

    private void initBirthdayViews() {
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The range runs from the first day of the year 120 years back to today, zero-padded, so
        // month 3 day 7 ends the range with -03-07.
        initDatePicker(year, month, day, year - 120 + "-01-01", year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day));
        // Age is the difference of years alone, ignoring whether the birthday has passed this
        // year.
        tvAge.setText(getString(R.string.age, year - birthYear));
        tvConstellation.setText(getConstellationName(birthMonth, birthDay));
        rlDate.setOnDatePickListener(new DatePickerWheel.OnDatePickListener() {

            @Override
            public void onDatePicked(int pickedYear, int pickedMonth, int pickedDay) {
                tvAge.setText(getString(R.string.age, year - pickedYear));
                tvConstellation.setText(getConstellationName(pickedMonth, pickedDay));
                // Written with slashes, while the range passed to setDate uses dashes; both have
                // the same length, so the substring offsets still apply.
                birthText = pickedYear + "/" + (pickedMonth < 10 ? "0" + pickedMonth : pickedMonth) + "/" + (pickedDay < 10 ? "0" + pickedDay : pickedDay);
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also goes through finishWithBirth, so a result is always set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithBirth();
        }
        return false;
    }
}
