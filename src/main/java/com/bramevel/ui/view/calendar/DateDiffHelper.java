/*
 * Static helpers that read "yyyy-MM-dd" strings as dates, then compare, shift or subtract them.
 * Each call builds its own formatter and works on millisecond values or on a Calendar in the
 * default time zone, so no state is shared between calls.
 */
package com.bramevel.ui.view.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateDiffHelper {
    /**
     * If either argument can't be parsed, parseDate treats it as the current moment, so the result
     * becomes a count of days to or from now.
     */
    public static int daysBetween(String dateText1, String dateText2) {
        Date date1 = DateDiffHelper.parseDate(dateText1);
        Date date2 = DateDiffHelper.parseDate(dateText2);

        // Millisecond difference divided by 86,400,000 and rounded to the nearest day. For example,
        // "2020-01-03" and "2020-01-01" give 2, and swapping them gives -2.
        return (int) Math.round((date1.getTime() - date2.getTime()) / (double) (1000 * 3600 * 24));
    }

    /**
     * Steps back a fixed 86,400,000 ms from midnight of the parsed day and formats the result with
     * the same pattern, so "2020-03-01" yields "2020-02-29".
     */
    public static String getPreviousDayText(String dateText) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        Date previousDay = new Date(DateDiffHelper.parseDate(dateText).getTime() - 1000 * 3600 * 24);
        return sdf.format(previousDay);
    }
    private static boolean isYearMonthAfter(int year, int month, int chkYear, int chkMonth) {
        return (chkYear >= year) && (chkYear > year || (chkMonth - 1) > month);
    }

    public static boolean isAfterYearMonth(String chkDate, int year, int month) {
        Calendar chkCal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        try {
            Date chkDate2 = sdf.parse(chkDate);
            chkCal.setTime(chkDate2);
            int cYear = chkCal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so the +1 gives the month as 1 to 12.
            int cMonth = chkCal.get(Calendar.MONTH) + 1;
            return isYearMonthAfter(cYear, cMonth, year, month);
        } catch (ParseException e) {
            return false;
        }
    }

    private static Calendar toCalendar(String date) {
        Date firstLastDate = DateDiffHelper.parseDate(date);
        Calendar firstLastCal = Calendar.getInstance();
        firstLastCal.setTime(firstLastDate);
        return firstLastCal;
    }

    /**
     * Compares by year first, and compares months only when the years are equal.
     */
    private static boolean isYearMonthBefore(int year, int month, int chkYear, int chkMonth) {
        return (chkYear <= year) && (chkYear < year || chkMonth <= month);
    }

    public static boolean isBeforeYearMonth(String chkDate, int year, int month) {
        Calendar chkCal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        try {
            Date chkDate2 = sdf.parse(chkDate);
            chkCal.setTime(chkDate2);
            int cYear = chkCal.get(Calendar.YEAR);
            int cMonth = chkCal.get(Calendar.MONTH) + 1;
            // The caller's year and month take the chk role, so the result is true when they fall
            // at or before chkDate's month: for "2020-05-10", (2020, 5) gives true and (2020, 6)
            // gives false.
            return isYearMonthBefore(cYear, cMonth, year, month);
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isBefore(String date1, String date2) {
        Date date11 = DateDiffHelper.parseDate(date1);
        Date date22 = DateDiffHelper.parseDate(date2);

        // This is a strict comparison, so equal dates give false.
        return date11.before(date22);
    }

    public static Calendar getNextDay(String firstLastDate) {
        Calendar firstLastCal = toCalendar(firstLastDate);
        // Calendar.add rolls over month and year ends, so "2020-12-31" becomes 2021-01-01.
        firstLastCal.add(Calendar.DATE, 1);
        return firstLastCal;
    }

    public static Calendar getPreviousDay(String firstLastDate) {
        Calendar firstLastCal = toCalendar(firstLastDate);
        firstLastCal.add(Calendar.DATE, -1);
        return firstLastCal;
    }

    /**
     * Unparseable text falls back to the current date and time instead of throwing, so callers
     * never see a ParseException.
     */
    private static Date parseDate(String text) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        try {
            return formatter.parse(text);
        } catch (ParseException e) {
            return new Date();
        }
    }
}
