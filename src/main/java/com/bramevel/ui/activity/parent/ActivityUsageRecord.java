/*
 * Shows a child's usage record as a day-by-day ViewPager timeline kept in step with a date picker.
 * The code treats page 0 as the earliest loaded date. currentPage mirrors the pager position and
 * is used for date lookups and for the picker's arrows. Picking a date moves the pager to that
 * day, and adds earlier days first when the date lies before the loaded range. Settling on page 0
 * adds one more earlier day so swiping back can go on. An optional start date from the intent sets
 * the first picked date and how far back the timeline starts.
 */
package com.bramevel.ui.activity.parent;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.Child;
import com.bramevel.color.StringUtils;
import com.bramevel.ui.adapter.TimeLinePagerAdapter;
import com.bramevel.ui.base.TopClickActivity;
import com.bramevel.ui.view.calendar.DateDiffHelper;
import com.bramevel.ui.view.calendar.listener.DatePickerListener;
import com.bramevel.ui.view.datepicker.views.DatePicker;
import com.bramevel.ui.view.datepicker.views.TitleView;
import com.bramevel.util.DateUtil;
import com.bramevel.util.DisplayUtil;

import java.util.Calendar;
import java.util.Date;

public class ActivityUsageRecord extends TopClickActivity implements TitleView.LeftRightListener, DatePickerListener,
        ViewPager.OnPageChangeListener {

    @InjectView(R.id.dp_record)
    DatePicker dp_record;
    @InjectView(R.id.vp_timeline)
    ViewPager vp_timeline;
    @InjectView(R.id.btn_left)
    TextView btn_left;

    private TimeLinePagerAdapter timelineAdapter;
    private int currentPage;
    private Child child;
    private String startDate;

    /**
     * Loads today plus count earlier days, where count is the day gap plus 2. For example, a
     * selected day 3 days back gives a count of 5, so the earliest loaded day is 5 days back and
     * page 2 is the selected day. That is why currentPage starts at 2.
     */
    private void setupTimeline(int year, int month, int day) {
        timelineAdapter = new TimeLinePagerAdapter(getSupportFragmentManager(), child);
        // Month and day are zero-padded to match the yyyy-MM-dd pattern; for example, month 3 and
        // day 7 become "-03-07".
        String selected = year + "-" + (month < 10 ? "0" + month : month + "") + "-" + (day < 10 ? "0" + day : day + "");
        String current = StringUtils.getCurrentDate("yyyy-MM-dd");
        int count = DateUtil.getDayDiff(selected, current, "yyyy-MM-dd") + 2;
        timelineAdapter.addDate(current);
        String cDate = current;
        for (int i = 0; i < count; i++) {
            cDate = StringUtils.getPreviousDay(cDate);
            timelineAdapter.addDate(cDate);
        }
        currentPage = 2;
        vp_timeline.setAdapter(timelineAdapter);
        vp_timeline.setCurrentItem(currentPage, false);
        vp_timeline.addOnPageChangeListener(this);
    }

    private void initDatePicker(int year, int month, int day, int week) {
        dp_record.setLunarShow(false);
        dp_record.setMultiSelectEnable(false);
        dp_record.setOnSingleDateSelected(this);
        dp_record.setLeftRightClickListener(this);
        // Today is passed as the second bound of the picker's date range.
        dp_record.setDateRange(null, StringUtils.getCurrentDate("yyyy-MM-dd"));
        dp_record.setDate(year, month, day, week);
    }

    /**
     * The local startDate is the earliest loaded date, not the intent's start date. A date after
     * it moves currentPage by that date's day distance from the current page. Otherwise, |diff|+1
     * earlier days are added and the pager is reset to page 1. For example, a date 2 days before
     * the earliest adds 3 days, so page 1 is the picked date and page 0 is the day before it.
     */
    private void jumpToDate(String date) {
        String startDate = timelineAdapter.getDate(0);
        int diff = DateDiffHelper.daysBetween(date, startDate);
        if (diff > 0) {
            diff = DateDiffHelper.daysBetween(date, timelineAdapter.getDate(currentPage));
            currentPage += diff;
            vp_timeline.setCurrentItem(currentPage, false);
        } else {
            diff = Math.abs(diff);
            for (int i = diff; i >= 0; i--) {
                startDate = StringUtils.getPreviousDay(startDate);
                timelineAdapter.addDate(startDate);
            }
            // Setting the adapter again makes the pager rebuild its pages after the new dates are
            // added.
            vp_timeline.setAdapter(timelineAdapter);
            currentPage = 1;
            vp_timeline.setCurrentItem(currentPage, false);
        }
    }

    private void initView() {
        setTitle("学习轨迹");
        btn_left.setVisibility(View.VISIBLE);
        Calendar calendar = Calendar.getInstance();
        // The dashes are swapped for slashes because the Date(String) parser reads slash-separated
        // dates.
        calendar.setTime(new Date(StringUtils.getCurrentTimeMillis()));
        if (!StringUtils.isEmpty(startDate)) {
            calendar.setTime(new Date(startDate.replaceAll("-", "/")));
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. DAY_OF_WEEK runs from 1
        // (Sunday) to 7, so subtracting 1 gives 0 for Sunday up to 6 for Saturday.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int n = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        initDatePicker(year, month, day, n);

        setupTimeline(year, month, day);
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    @OnClick(R.id.rl_left)
    void backPressed() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open date picker popup. The screen closes only when dismissPopup
        // returns false.
        if (!dp_record.dismissPopup()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage_record);
        ButterKnife.inject(this);
        setTopPadding(DisplayUtil.dpToPx(50.0F, getResources()));
        if (getIntent().hasExtra("CHILD")) {
            child = getIntent().getParcelableExtra("CHILD");
        }
        if (getIntent().hasExtra("START")) {
            startDate = getIntent().getStringExtra("START");
        }
        initView();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.check_monitor);
    }

    @Override
    public void sameDaySelected(String s, String s2, String s3, String s4) {

    }

    @Override
    public void selected(String year, String month, String day, String week) {
        // The picker's parts are joined as given. Nothing happens when the result equals the
        // current page's date string.
        String date = year + "-" + month + "-" + day;
        String cDate = timelineAdapter.getDate(currentPage);
        if (!date.equals(cDate)) {
            jumpToDate(date);
        }
    }

    @Override
    public void toLeft() {
        // Moves the pager down one index and disables the left arrow until the scroll settles.
        // onPageScrollStateChanged then enables both arrows again.
        dp_record.setCanLeftClick(false);
        currentPage--;
        vp_timeline.setCurrentItem(currentPage, true);
    }

    @Override
    public void toRight() {
        // Moves the pager up one index and disables the right arrow until the scroll settles.
        dp_record.setCanRightClick(false);
        currentPage++;
        vp_timeline.setCurrentItem(currentPage, true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // currentPage changes only when the pager actually moved. A lower index calls resetView on
        // the picker and a higher one calls refreshView. Neither runs when currentPage already
        // equals the position, as after toLeft or toRight.
        if (currentPage > position) {
            currentPage = position;
            dp_record.resetView();
        } else if (currentPage < position) {
            currentPage = position;
            dp_record.refreshView();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state, reached once a scroll has settled.
        if (state == 0) {
            // reached the first page: prepend the previous day and step back to page 1
            if (vp_timeline.getCurrentItem() == 0) {
                timelineAdapter.addDate(StringUtils.getPreviousDay(timelineAdapter.getDate(0)));
                // Setting the adapter again after the new date is added makes the pager rebuild
                // its pages, so page 1 now shows the day that was on page 0.
                vp_timeline.setAdapter(timelineAdapter);
                currentPage = 1;
                vp_timeline.setCurrentItem(currentPage, false);
            }
            dp_record.setCanLeftClick(true);
            dp_record.setCanRightClick(true);
        }
    }
}
