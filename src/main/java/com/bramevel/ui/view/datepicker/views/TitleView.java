/*
 * A date title bar with left and right arrows around a date text, which works together with a
 * MonthView that must be set through setOnDateSelected or setOnSingleDataSelected before dates are
 * set, the calendar is toggled or an arrow is clicked in calendar mode. In day mode the arrows
 * step the stored date one day through DateDiffHelper and then tell the LeftRightListener; in
 * calendar mode they page MonthView by month. MonthView reports month, year and day changes back
 * through PositionClickListener, and each report rebuilds the title from the stored year, month,
 * day and week strings. After every change, arrow visibility is recomputed from MonthView's
 * next-day and month limits and its minimum date.
 */
package com.bramevel.ui.view.datepicker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.ui.view.calendar.DateDiffHelper;
import com.bramevel.ui.view.calendar.style.LocaleStrings;
import com.bramevel.ui.view.calendar.listener.DatePickerListener;
import com.bramevel.ui.view.calendar.listener.OnItemClickListener;

import java.util.Calendar;

public class TitleView extends LinearLayout implements MonthView.PositionClickListener, View.OnClickListener {
    private View leftView;
    private View rightView;
    private TextView dateView;
    private MonthView monthView;
    private String year = "";
    private String month = "";
    private String day = "";
    private String week = "";
    private String[] monthNames;
    private String[] weekNames;
    private DatePickerListener dateListener;
    private LeftRightListener leftRightListener;
    /**
     * Chooses both what the arrows do and whether the title shows only year and month or the full
     * date.
     */
    private boolean isCalendarShow = false;
    /**
     * Snapshot of MonthView's index, month and year, taken when the calendar opens and compared
     * when it closes to see whether the user paged to another month.
     */
    private int mCurrentIndex;
    private int mCurrentMonth;
    private int mCurrentYear;

    /**
     * Called only after an arrow click has stepped the date in day mode, and only when the
     * matching canLeftClick or canRightClick flag is true.
     */
    public interface LeftRightListener {
        void toLeft();

        void toRight();
    }

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as the root the layout is attached here and the root is returned, so the
        // lookups below find the child views of this title.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_calendar_title, this);
        this.monthNames = LocaleStrings.getInstance(context).getMonthNames();
        this.weekNames = LocaleStrings.getInstance(context).getWeekdayNames();
        this.leftView = view.findViewById(R.id.rl_left);
        this.leftView.setOnClickListener(this);
        this.dateView = (TextView) view.findViewById(R.id.tv_date);
        this.rightView = view.findViewById(R.id.rl_right);
        this.rightView.setOnClickListener(this);
    }

    public void setCanLeftClick(boolean canLeftClick) {
        this.canLeftClick = canLeftClick;
    }

    public void setCanRightClick(boolean canRightClick) {
        this.canRightClick = canRightClick;
    }

    public void setColor(int tColor) {
        this.setBackgroundColor(tColor);
    }

    @Override
    public void onClick(View v) {
        // In calendar mode the arrows page months whatever the flags are; canLeftClick and
        // canRightClick only gate day stepping.
        int id = v.getId();
        if (id == R.id.rl_left) {
            if (this.isCalendarShow) {
                this.monthView.showPreviousMonth();
            } else if (canLeftClick) {
                this.toPreviousDay();
                if (this.leftRightListener != null) {
                    this.leftRightListener.toLeft();
                }
            }
        } else if (id == R.id.rl_right) {
            if (this.isCalendarShow) {
                this.monthView.showNextMonth();
            } else if (canRightClick) {
                this.toNextDay();
                if (this.leftRightListener != null) {
                    this.leftRightListener.toRight();
                }
            }
        }

    }

    private boolean canLeftClick = true;

    private boolean canRightClick = true;

    public void toPreviousDay() {
        // The string has the form year-MM-dd, because setDate pads month and day; month 3 and day
        // 5 give "03" and "05".
        Calendar calendar = DateDiffHelper.getPreviousDay(this.year + "-" + this.month + "-" + this.day);
        this.setDate(calendar);
    }

    public void toNextDay() {
        Calendar calendar = DateDiffHelper.getNextDay(this.year + "-" + this.month + "-" + this.day);
        this.setDate(calendar);
    }

    /**
     * dayOfWeek is a zero-based index into weekNames. This updates the fields, MonthView and the
     * arrows but not the title text, so callers that need the text refreshed go through selectDay
     * or updateTitle.
     */
    public void setDate(final int year, final int month, final int day, final int dayOfWeek) {
        this.year = "" + year;
        // Pads to two digits so the date strings compare and parse consistently; month 9 becomes
        // "09", month 11 stays "11".
        if (month < 10) {
            this.month = "0" + month;
        } else {
            this.month = month + "";
        }

        if (day < 10) {
            this.day = "0" + day;
        } else {
            this.day = "" + day;
        }

        this.week = this.weekNames[dayOfWeek];
        this.monthView.setDate(year, month, day);
        String candidateDate = this.year + "-" + this.month + "-" + this.day;
        // Right arrow visible only while MonthView allows a later day; left arrow only while the
        // date is after the minimum date or none is set.
        this.rightView.setVisibility(this.monthView.hasNextDay(candidateDate) ? VISIBLE : INVISIBLE);
        this.leftView.setVisibility(this.isDateValid(candidateDate) ? VISIBLE : INVISIBLE);
    }

    /**
     * Copies MonthView's current month and year into the snapshot, so a later calendar close takes
     * the same-month branch. The day may come in with one digit and is padded wherever it is shown
     * or compared.
     */
    private void selectDay(String day, String weekName, boolean isShowToast) {
        this.mCurrentMonth = this.monthView.getCurrentMonth();
        this.mCurrentYear = this.monthView.getCurrentYear();
        this.day = day;
        this.week = weekName;
        this.updateTitle();
        // Only a day click passes true here, so stepping with the arrows never calls
        // dateListener.selected.
        if (isShowToast && this.dateListener != null) {
            this.dateListener.selected(this.year, this.month, this.day.length() == 1 ? "0" + this.day : this.day, "    星期" + this.week);
        }

        String candidateDate = this.year + "-" + this.month + "-" + (this.day.length() == 1 ? "0" + this.day : this.day);
        this.rightView.setVisibility(this.monthView.hasNextDay(candidateDate) ? VISIBLE : INVISIBLE);
        this.leftView.setVisibility(this.isDateValid(candidateDate) ? VISIBLE : INVISIBLE);
    }

    private void setDate(Calendar calendar) {
        // Calendar.MONTH counts from 0, so one is added; DAY_OF_WEEK runs from 1 for Sunday to 7,
        // so subtracting one gives a 0 to 6 index into weekNames.
        this.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_WEEK) - 1);
        // Runs the new fields through selectDay to refresh the title and snapshot without
        // notifying the listener.
        this.selectDay(this.day, this.week, false);
    }

    public void setOnDateSelected(OnItemClickListener onClickListener, MonthView dayLayout) {
        this.monthView = dayLayout;
    }

    public void setOnSingleDataSelected(DatePickerListener listener, MonthView dayLayout) {
        this.dateListener = listener;
        this.monthView = dayLayout;
    }

    public void setOnLeftRightListener(LeftRightListener listener) {
        this.leftRightListener = listener;
    }

    public void setOnDateClickListener(View.OnClickListener listener) {
        this.dateView.setOnClickListener(listener);
    }

    /**
     * Opening shows year/month and month-based arrows. Closing either restores the full date
     * title, when the user stayed on the snapshot month, or resets year and month to the snapshot
     * and sends MonthView back to it with the stored day and index.
     */
    public void setIsCalendarShow(boolean isShowCalendar) {
        this.isCalendarShow = isShowCalendar;
        if (isShowCalendar) {
            this.mCurrentMonth = this.monthView.getCurrentMonth();
            this.mCurrentYear = this.monthView.getCurrentYear();
            this.mCurrentIndex = this.monthView.getIndex();
            this.dateView.setText(this.year + "/" + this.month);
            this.rightView.setVisibility(this.hasNextMonth() ? VISIBLE : INVISIBLE);
            this.leftView.setVisibility(this.hasPreviousMonth() ? VISIBLE : INVISIBLE);
        } else {
            if (this.mCurrentYear == this.monthView.getCurrentYear() && this.mCurrentMonth == this.monthView.getCurrentMonth()) {
                this.dateView.setText(this.year + "/" + this.month + "/" + (this.day.length() == 1 ? "0" + this.day : this.day) + "    星期" + this.week);
            } else {
                this.year = "" + mCurrentYear;
                // The month field is taken from monthNames at index month minus one rather than
                // being zero-padded here.
                this.month = this.monthNames[mCurrentMonth - 1];
                this.monthView.setDate(mCurrentYear, mCurrentMonth, Integer.parseInt(this.day), mCurrentIndex);
            }

            String candidateDate = this.year + "-" + this.month + "-" + this.day;
            this.rightView.setVisibility(this.monthView.hasNextDay(candidateDate) ? VISIBLE : INVISIBLE);
            this.leftView.setVisibility(this.isDateValid(candidateDate) ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void onMonthChanged(int currentSelectedMonth) {
        // currentSelectedMonth is one-based, so month 1 reads monthNames[0].
        this.month = this.monthNames[currentSelectedMonth - 1];
        this.updateTitle();
    }

    @Override
    public void onYearChanged(int currentSelectedYear) {
        this.year = "" + currentSelectedYear;
        this.updateTitle();
    }

    /**
     * A user tap on a day, so selectDay passes true and dateListener.selected is called.
     */
    @Override
    public void onDayClick(String day, String weekName) {
        this.selectDay(day, weekName, true);
    }

    /**
     * The monthView null check covers callbacks that arrive before a MonthView has been set.
     */
    private void updateTitle() {
        if (this.isCalendarShow) {
            if (this.monthView != null) {
                this.rightView.setVisibility(this.hasNextMonth() ? VISIBLE : INVISIBLE);
                this.leftView.setVisibility(this.hasPreviousMonth() ? VISIBLE : INVISIBLE);
            }

            this.dateView.setText(this.year + "/" + this.month);
        } else {
            // The full title joins year, month and two-digit day with slashes and then adds four
            // spaces, a fixed weekday prefix and the week name.
            this.dateView.setText(this.year + "/" + this.month + "/" + (this.day.length() == 1 ? "0" + this.day : this.day) + "    星期" + this.week);
        }
    }

    @Override
    public void onSameDayClick(String date, String time) {
        if (this.dateListener != null) {
            // Reports the stored date, with the day padded to two digits, rather than the values
            // passed in.
            this.dateListener.sameDaySelected(this.year, this.month, this.day.length() == 1 ? "0" + this.day : this.day, "    星期" + this.week);
        }

    }

    private boolean hasPreviousMonth() {
        return this.monthView.hasPreviousMonth();
    }

    private boolean hasNextMonth() {
        return this.monthView.hasNextMonth();
    }

    // The left arrow is shown when there is no minimum date or the minimum date lies before the given date
    private boolean isDateValid(String date) {
        return StringUtils.isEmpty(this.monthView.getMinDate()) || DateDiffHelper.isBefore(this.monthView.getMinDate(), date);
    }
}
