/*
 * Turns three wheels into a year, month and day picker limited to a start and an end date. setDate
 * parses the three date strings, builds the candidate lists once in initLists, binds the listeners
 * and positions the wheels. After that, the year, month and day callbacks keep selectedYear,
 * selectedMonth and selectedDay consistent. A change on a higher wheel recomputes the lists below
 * it through setMonthList and setDayList, which swap in the clipped lists for the start and end
 * months, pick month lengths by the Gregorian leap-year rule and pull the selected value into
 * range. Every change is reported through OnDatePickListener.
 */
package com.bramevel.ui.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class DatePickerWheel extends TripleWheelView {
    private ArrayList<String> years;
    private ArrayList<String> allMonths;
    private ArrayList<String> startYearMonths;
    private ArrayList<String> endYearMonths;
    private ArrayList<String> allDays;
    private ArrayList<String> startYearDays;
    private ArrayList<String> endYearDays;
    private ArrayList<String> currentDayList;
    private ArrayList<String> currentMonths;
    private ArrayList<String> days28;
    private ArrayList<String> days29;
    private ArrayList<String> days30;
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private DatePickerWheel.OnDatePickListener listener;
    private OnItemSelectedListener yearListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            int lastYear = selectedYear;
            int lastMonth = selectedMonth;
            selectedYear = Integer.parseInt(years.get(index));
            // The month list differs from 1 to 12 only in a start year whose startMonth is above 1
            // or an end year whose endMonth is below 12, so it is rebuilt only when the old or new
            // year is one of those. For a range of 2019-03-05 to 2021-08-20, moving from 2020 to
            // 2021 rebuilds it as 1 to 8.
            boolean refresh = (endMonth < 12 && (lastYear == endYear || selectedYear == endYear))
                    || (startMonth > 1 && (lastYear == startYear || selectedYear == startYear));
            setMonthList(refresh);
            // Day lists depend on the year only for February or for the start or end month. The
            // true flag makes setDayList look up the day's index again when the start month, whose
            // list begins at startDay, is entered or left.
            if (selectedMonth == 2 ||
                    ((selectedYear == endYear || lastYear == endYear) && selectedMonth == endMonth) ||
                    ((selectedYear == startYear || lastYear == startYear) && selectedMonth == startMonth)) {
                refresh = ((selectedYear == startYear || lastYear == startYear) && selectedMonth == startMonth)
                        || (lastYear == startYear && lastMonth == startMonth);
                setDayList(refresh);
            }
            notifyListener();
        }
    };
    private OnItemSelectedListener monthListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            int lastMonth = selectedMonth;
            selectedMonth = Integer.parseInt(currentMonths.get(index));
            // Entering or leaving the start month of the start year shifts day indexes by startDay
            // - 1, so the wheel position is found again from the day value; with startDay 10, day
            // 15 is at index 5 instead of 14.
            setDayList(selectedYear == startYear &&
                    (lastMonth == startMonth || selectedMonth == startMonth));
            notifyListener();
            middleWheel.setPosition(currentMonths.indexOf(selectedMonth + ""));
        }
    };
    private OnItemSelectedListener dayListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            selectedDay = Integer.parseInt(currentDayList.get(index));
            notifyListener();
            rightWheel.setPosition(currentDayList.indexOf(selectedDay + ""));
        }
    };

    public DatePickerWheel(Context context) {
        super(context);
    }

    public DatePickerWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Dates are read by fixed positions as yyyy?MM?dd with any separator, so "2020-03-15" gives
     * 2020, 3 and 15; the month needs two digits, and the day is the rest of the string.
     */
    private int parseYear(String date) {
        return Integer.parseInt(date.substring(0, 4));
    }

    private int parseMonth(String date) {
        return Integer.parseInt(date.substring(5, 7));
    }

    private int parseDay(String date) {
        return Integer.parseInt(date.substring(8));
    }

    /**
     * Keeps each src entry that also appears in dest, in src order. Java picks this overload over
     * the List one when both arguments are typed ArrayList, as in the same-month case of
     * setDayList.
     */
    private ArrayList<String> intersect(ArrayList<String> src, ArrayList<String> dest) {
        ArrayList<String> result = new ArrayList<String>();

        for (int i = 0; i < src.size(); i++) {
            String entry = src.get(i);

            for (int j = 0; j < dest.size(); j++) {
                if (entry.equals(dest.get(j))) {
                    result.add(entry);
                    break;
                }
            }
        }

        return result;
    }

    @Override
    protected String getLeftUnit() {
        return "年";
    }

    @Override
    protected String getMiddleUnit() {
        return "月";
    }

    @Override
    protected String getRightUnit() {
        return "日";
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onDatePicked(selectedYear, selectedMonth, selectedDay);
        }
    }

    /**
     * Every list holds numbers as strings without leading zeros, which the indexOf(value + "")
     * lookups depend on. startYearDays runs from startDay to the length of startMonth in
     * startYear, and endYearDays from 1 to endDay; for a start of 2020-02-10, the first list is 10
     * to 29 because 2020 is a leap year.
     */
    private void initLists() {
        years = new ArrayList<String>();
        for (int i = startYear; i <= endYear; i++) {
            years.add(i + "");
        }

        allMonths = new ArrayList<String>();
        startYearMonths = new ArrayList<String>();
        endYearMonths = new ArrayList<String>();

        allDays = new ArrayList<String>();
        days30 = new ArrayList<String>();
        days29 = new ArrayList<String>();
        days28 = new ArrayList<String>();

        startYearDays = new ArrayList<String>();
        endYearDays = new ArrayList<String>();

        for (int i = 1; i <= 31; i++) {
            String number = i + "";
            if (i <= 12) {
                allMonths.add(number);

                if (i >= startMonth) {
                    startYearMonths.add(number);
                }

                if (i <= endMonth) {
                    endYearMonths.add(number);
                }
            }

            if (i <= 28) {
                days28.add(number);
            }

            if (i <= 29) {
                days29.add(number);
            }

            if (i <= 30) {
                days30.add(number);
            }

            int maxDay;
            if (startMonth == 2) {
                // A year is a leap year when it is divisible by 4 but not by 100, or divisible by
                // 400; && binds tighter than ||, so the expression groups that way.
                maxDay = startYear % 4 == 0 && startYear % 100 != 0 || startYear % 400 == 0 ? 29 : 28;
            } else if (startMonth == 1 || startMonth == 3 || startMonth == 5 || startMonth == 7 ||
                    startMonth == 8 || startMonth == 10 || startMonth == 12) {
                maxDay = 31;
            } else {
                maxDay = 30;
            }

            if (i >= startDay && i <= maxDay) {
                startYearDays.add(number);
            }

            if (i <= endDay) {
                endYearDays.add(number);
            }

            allDays.add(number);
        }

    }

    private void bindListeners() {
        this.leftWheel.setListener(this.yearListener);
        this.middleWheel.setListener(this.monthListener);
        this.rightWheel.setListener(this.dayListener);
    }

    /**
     * isStartMonth asks for the day wheel to be re-indexed even when the day stays in range. With
     * January 31 selected, moving to February 2021 picks days28, so selectedDay becomes 28 and the
     * wheel goes to index 27.
     */
    private void setDayList(boolean isStartMonth) {
        if (selectedYear == endYear && selectedMonth == endMonth &&
                selectedYear == startYear && selectedMonth == startMonth) {
            // Start and end fall in the same month of the same year, so only days in both ranges
            // remain; startDay 10 and endDay 20 give 10 to 20.
            currentDayList = intersect(startYearDays, endYearDays);
        } else if (selectedYear == endYear && selectedMonth == endMonth) {
            currentDayList = endYearDays;
        } else if (selectedYear == startYear && selectedMonth == startMonth) {
            currentDayList = startYearDays;
        } else {
            if (selectedMonth == 2) {
                currentDayList = (selectedYear % 4 == 0 && selectedYear % 100 != 0 ||
                        selectedYear % 400 == 0) ? days29 : days28;
            } else if (selectedMonth != 1 && selectedMonth != 3 && selectedMonth != 5 &&
                    selectedMonth != 7 && selectedMonth != 8 && selectedMonth != 10 &&
                    selectedMonth != 12) {
                currentDayList = days30;
            } else {
                currentDayList = allDays;
            }
        }

        // The lists ascend, so their first and last entries bound the valid day.
        int maxDay = Integer.parseInt(currentDayList.get(currentDayList.size() - 1));
        int minDay = Integer.parseInt(currentDayList.get(0));
        if (selectedDay > maxDay) {
            selectedDay = maxDay;
            rightWheel.setPosition(currentDayList.size() - 1);
        } else if (selectedDay < minDay) {
            selectedDay = minDay;
            rightWheel.setPosition(0);
        } else if (isStartMonth) {
            rightWheel.setPosition(currentDayList.indexOf(selectedDay + ""));
        }
        rightWheel.setArrayList(currentDayList);
    }

    /**
     * When update is false, currentMonths and the month wheel are left as they are. In the start
     * year with startMonth 4 and month 2 selected, the month moves to 4 and the wheel to index 0
     * of the list 4 to 12.
     */
    private void setMonthList(boolean update) {
        if (!update) {
            return;
        }

        if (selectedYear == endYear && selectedYear == startYear) {
            if (selectedMonth <= endMonth) {
                if (selectedMonth < startMonth) {
                    selectedMonth = startMonth;
                }
            } else {
                selectedMonth = endMonth;
            }
            // The casts make this call resolve to the public List overload, which also skips null
            // entries.
            currentMonths = intersect((List<String>) startYearMonths, (List<String>) endYearMonths);
        } else if (selectedYear == endYear) {
            if (selectedMonth > endMonth) {
                selectedMonth = endMonth;
            }
            currentMonths = endYearMonths;
            // The end year can clip the month, so days are reloaded here; yearListener may reload
            // them again afterwards.
            setDayList(false);
        } else if (selectedYear == startYear) {
            if (selectedMonth < startMonth) {
                selectedMonth = startMonth;
            }
            currentMonths = startYearMonths;
        } else {
            currentMonths = allMonths;
        }

        middleWheel.setPosition(currentMonths.indexOf(selectedMonth + ""));
        middleWheel.setArrayList(currentMonths);
    }

    public ArrayList<String> intersect(List<String> list1, List<String> list2) {
        ArrayList<String> result = new ArrayList<String>();

        for (String s1 : list1) {
            for (String s2 : list2) {
                if (s1 != null && s1.equals(s2)) {
                    result.add(s1);
                    break;
                }
            }
        }

        return result;
    }

    public DatePickerWheel.OnDatePickListener getOnDatePickListener() {
        return listener;
    }

    /**
     * Expects startDate <= selectedDate <= endDate, since the wheel offsets below subtract the
     * start values. The initial positions are offsets from each list's first entry; with
     * startMonth 4 in the start year, month 6 is at position 2. setMonthList and setDayList then
     * keep those positions or correct them.
     */
    public void setDate(String startDate, String endDate, String selectedDate) {
        startYear = parseYear(startDate);
        startMonth = parseMonth(startDate);
        startDay = parseDay(startDate);
        endYear = parseYear(endDate);
        endMonth = parseMonth(endDate);
        endDay = parseDay(endDate);
        selectedYear = parseYear(selectedDate);
        selectedMonth = parseMonth(selectedDate);
        selectedDay = parseDay(selectedDate);
        initLists();
        bindListeners();
        leftWheel.setPosition(selectedYear - startYear);
        leftWheel.setArrayList(years);
        if (selectedYear == startYear) {
            middleWheel.setPosition(selectedMonth - startMonth);
        } else {
            middleWheel.setPosition(selectedMonth - 1);
        }

        setMonthList(true);
        if (selectedYear == startYear && selectedMonth == startMonth) {
            rightWheel.setPosition(selectedDay - startDay);
        } else {
            rightWheel.setPosition(selectedDay - 1);
        }

        setDayList(false);
        notifyListener();
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public interface OnDatePickListener {
        void onDatePicked(int year, int month, int day);
    }
}
