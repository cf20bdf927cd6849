/*
 * Formats, parses and compares dates with SimpleDateFormat, mostly in the Chinese locale. It also
 * supplies an app-wide "now": the device clock plus a millisecond offset stored as TIMEADJUST in
 * the motk_sp_info preferences. Methods that use that offset reach SpUtil through the application
 * context of ActivityStack's top activity, so they need an activity on the stack; formatRelative
 * alone falls back to an offset of zero. Every method builds its own formatter or takes one from
 * the caller. Parse helpers answer null on bad input, and the difference helpers answer 0.
 */
package com.bramevel.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bramevel.ui.base.ActivityStack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

  public static String formatDate(Date date, String pattern) {
    return new SimpleDateFormat(pattern, Locale.CHINESE).format(date);
  }

  /**
   * Output has the same yyyy/MM/dd HH:mm shape that parseDateTime reads, so the two round-trip at
   * minute precision; a Long passed to format is treated as epoch milliseconds.
   */
  public static String formatDateTime(Date date) {
    return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE).format(Long.valueOf(date.getTime()));
  }

  /**
   * Input must match yyyy/MM/dd HH:mm. That pattern has no seconds, so the output always ends in
   * :00, e.g. 08:05 comes back as 08:05:00 after the dashed date.
   */
  public static String formatDateTimeString(String dateTime) {
    return formatWith(parseDateTime(dateTime), "yyyy-MM-dd HH:mm:ss");
  }

  /**
   * Treats the duration as an instant, so a duration of an hour or more wraps; in a whole-hour
   * time zone 3,725,000 ms (62 min 5 s) prints 02:05.
   */
  public static String formatMinuteSecond(long millis) {
    return new SimpleDateFormat("mm:ss", Locale.CHINESE).format(new Date(millis));
  }

  public static String formatNow(SimpleDateFormat format) {
    long timeAdjust = SpUtil.getPreferences(ActivityStack.getInstance().getTopActivity().getApplicationContext(), "motk_sp_info", Context.MODE_PRIVATE).getLong("TIMEADJUST", 0L);
    return format.format(new Date(System.currentTimeMillis() + timeAdjust));
  }

  public static String formatTimeOffset(int minutes) {
    long timeAdjust = SpUtil.getPreferences(ActivityStack.getInstance().getTopActivity().getApplicationContext(), "motk_sp_info", Context.MODE_PRIVATE).getLong("TIMEADJUST", 0L);
    long now = new Date().getTime();
    // The minute offset is multiplied as an int before it joins the long sum, so minutes must stay
    // within about ±35,791 to avoid wrapping. For example, 90 minutes adds 5,400,000 ms and prints
    // a time 1.5 hours after the corrected now.
    return new SimpleDateFormat("HH:mm", Locale.CHINESE).format(Long.valueOf(new Date(timeAdjust + now + minutes * 60 * 1000).getTime()));
  }

  public static String formatTimeOffsetWith(int minutes, String pattern) {
    long timeAdjust = SpUtil.getPreferences(ActivityStack.getInstance().getTopActivity().getApplicationContext(), "motk_sp_info", Context.MODE_PRIVATE).getLong("TIMEADJUST", 0L);
    long now = new Date().getTime();
    return new SimpleDateFormat(pattern, Locale.CHINESE).format(Long.valueOf(new Date(timeAdjust + now + minutes * 60 * 1000).getTime()));
  }

  public static String formatWith(Date date, String pattern) {
    return new SimpleDateFormat(pattern, Locale.CHINESE).format(Long.valueOf(date.getTime()));
  }

  /**
   * A null date yields an empty string, which toChineseRelative relies on when parsing fails.
   */
  public static String formatRelative(Date date, String pattern) {
    if (date == null) {
      return "";
    }
    SimpleDateFormat fullFormat = new SimpleDateFormat(pattern, Locale.CHINESE);
    long timeAdjust = 0L;
    Activity activity = ActivityStack.getInstance().getTopActivity();
    // With no top activity the offset stays 0, so the comparison uses the raw device clock.
    if (activity != null) {
      timeAdjust = SpUtil.getPreferences(activity.getApplicationContext(), "motk_sp_info", Context.MODE_PRIVATE).getLong("TIMEADJUST", 0L);
    }

    Date now = new Date(new Date().getTime() + timeAdjust);

    Calendar dateCalendar = Calendar.getInstance();
    dateCalendar.setTime(date);
    Calendar nowCalendar = Calendar.getInstance();
    nowCalendar.setTime(now);

    int year = dateCalendar.get(Calendar.YEAR);
    int thisYear = nowCalendar.get(Calendar.YEAR);

    SimpleDateFormat sdf;

    if (year == thisYear) {
      sdf = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINESE);
      int month = dateCalendar.get(Calendar.MONTH);
      int thisMonth = nowCalendar.get(Calendar.MONTH);
      // 本月内相差两天以内显示为前天、昨天、今天、明天、后天
      if (month == thisMonth) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINESE);
        // Only the day-of-month numbers are subtracted, which works because year and month already
        // match: the 3rd against a now on the 5th gives -2 and the 前天 prefix. A date on the last
        // day of the previous month never reaches here and falls to MM/dd HH:mm below.
        switch (dateCalendar.get(Calendar.DAY_OF_MONTH) - nowCalendar.get(Calendar.DAY_OF_MONTH)) {
          case -2:
            return "前天" + timeFormat.format(date);
          case -1:
            return "昨天" + timeFormat.format(date);
          case 0:
            return "今天" + timeFormat.format(date);
          case 1:
            return "明天" + timeFormat.format(date);
          case 2:
            return "后天" + timeFormat.format(date);
          default:
            return sdf.format(date);
        }
      }
      return sdf.format(date);
    }
    else {
      return fullFormat.format(date);
    }
  }

  public static Date getNow() {
    long timeAdjust = SpUtil.getPreferences(ActivityStack.getInstance().getTopActivity().getApplicationContext(), "motk_sp_info", Context.MODE_PRIVATE).getLong("TIMEADJUST", 0L);
    long now = System.currentTimeMillis();
    return new Date(timeAdjust + now);
  }

  /**
   * Returns the start date plus one entry per day stepped forward while dateEnd is still after the
   * running instant, so the list is never empty and the last entry can pass dateEnd. With begin at
   * midnight and dateEnd at midnight two days later, the result has three entries; if dateEnd is
   * noon of that day, a fourth is added.
   */
  public static ArrayList<String> getDatesBetween(Date dateBegin, Date dateEnd, SimpleDateFormat format) {
    ArrayList<String> dateList = new ArrayList<String>();
    dateList.add(format.format(dateBegin));

    Calendar dateBeginCalendar = Calendar.getInstance();
    dateBeginCalendar.setTime(dateBegin);

    Calendar dateEndCalendar = Calendar.getInstance();
    dateEndCalendar.setTime(dateEnd);

    while (dateEnd.after(dateBeginCalendar.getTime())) {
      dateBeginCalendar.add(Calendar.DAY_OF_MONTH, 1);
      dateList.add(format.format(dateBeginCalendar.getTime()));
    }

    return dateList;
  }

  public static String getTodayDate() {
    long timeAdjust = SpUtil.getPreferences(ActivityStack.getInstance().getTopActivity().getApplicationContext(), "motk_sp_info", Context.MODE_PRIVATE).getLong("TIMEADJUST", 0L);
    long now = System.currentTimeMillis();

    return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date(timeAdjust + now));
  }

  public static String getDateOffset(int days) {
    long timeAdjust = SpUtil.getPreferences(ActivityStack.getInstance().getTopActivity().getApplicationContext(), "motk_sp_info", Context.MODE_PRIVATE).getLong("TIMEADJUST", 0L);
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis() + timeAdjust);
    // Calendar is lenient by default, so an out-of-range day rolls into neighbouring months: the
    // 30th of a 31-day month plus 3 becomes the 2nd of the next.
    calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);

    return sdf.format(calendar.getTime());
  }

  public static Date addMinutes(Date date, long minutes) {
    return new Date(date.getTime() + minutes * 60 * 1000);
  }

  /**
   * Text not in yyyy/MM/dd HH:mm yields null, because the exception is swallowed.
   */
  public static Date parseDateTime(String data) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE);
    Date result = null;

    try {
      result = sdf.parse(data);
    } catch (ParseException e) {
    }

    return result;
  }

  public static Date parseDate(String data, String pattern) {
    SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());

    Date result = null;

    try {
      result = sdf.parse(data);
    } catch (ParseException e) {
    }

    return result;
  }

  /**
   * 给定日期减去当前时间，单位毫秒
   */
  public static long getTimeDiffMillis(String date) {
    // Both sides go through yyyy-MM-dd HH:mm:ss, so the corrected now loses its milliseconds: a
    // date 90 s ahead gives 90000, and a past date gives a negative value. Unparsable input is
    // logged and returns 0, the same as an equal time.
    long timeAdjust = SpUtil.getPreferences(ActivityStack.getInstance().getTopActivity().getApplicationContext(), "motk_sp_info", Context.MODE_PRIVATE).getLong("TIMEADJUST", 0L);
    long now = System.currentTimeMillis();

    String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(new Date(timeAdjust + now));
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);

    long result = 0L;
    try {
      result = (sdf.parse(date).getTime() - sdf.parse(dateString).getTime());
    } catch (ParseException e) {
      Log.e("DateTimeUtil", e.toString());
    }

    return result;
  }

  public static String getCurrentHour() {
    long now = System.currentTimeMillis();

    return new SimpleDateFormat("HH", Locale.CHINESE).format(new Date(now));
  }

  /**
   * Counts calendar days from userProduct to productService, both parsed with patternString; null
   * or unparsable input gives 0.
   */
  public static int getDayDiff(String userProduct, String productService, String patternString) {
    if ((userProduct == null) || (productService == null))
      return 0;
    SimpleDateFormat sdf = new SimpleDateFormat(patternString, Locale.CHINESE);

    Date date = null;
    Date date2 = null;
    try {
      date = sdf.parse(userProduct);
      date2 = sdf.parse(productService);
    } catch (ParseException localParseException) {
      return 0;
    }

    Calendar startCalendar = Calendar.getInstance();
    Calendar endCalendar = Calendar.getInstance();
    startCalendar.setTime(date);
    endCalendar.setTime(date2);

    // Clearing the time of day makes only the dates count: 23:00 on one day to 01:00 the next
    // gives 1.
    startCalendar.set(Calendar.HOUR_OF_DAY, 0);
    startCalendar.set(Calendar.MINUTE, 0);
    startCalendar.set(Calendar.SECOND, 0);

    endCalendar.set(Calendar.HOUR_OF_DAY, 0);
    endCalendar.set(Calendar.MINUTE, 0);
    endCalendar.set(Calendar.SECOND, 0);

    // Each side is truncated to seconds, then the difference is divided down to days, truncating
    // toward zero: three days apart is 259,200 s and gives 3, and an earlier productService gives
    // a negative count.
    return (int)(endCalendar.getTime().getTime() / 1000L - startCalendar.getTime().getTime() / 1000L) / 60 / 60 / 24;
  }

  public static String toChineseRelative(String date) {
    // Input is read as yyyy-MM-dd HH:mm; text that fails to parse becomes null and so an empty
    // string.
    return formatRelative(parseDate(date, "yyyy-MM-dd HH:mm"), "yyyy/MM/dd HH:mm");
  }

  public static int getCurrentYear() {
    Activity mActivity = ActivityStack.getInstance().getTopActivity();
    SharedPreferences spPreferences = SpUtil.getPreferences(mActivity.getApplicationContext(), "motk_sp_info", Context.MODE_PRIVATE);
    long mDeltaTime = spPreferences.getLong("TIMEADJUST", 0);
    Date date = new Date(new Date().getTime() + mDeltaTime);

    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    int year = calendar.get(Calendar.YEAR);
    return year;
  }
  
  /**判断 time1 是否不早于 time2
 */
public static boolean isNotBefore(Date time1,Date time2) {
    
    boolean result = false;
    Calendar c1 = Calendar.getInstance();
    Calendar c2 = Calendar.getInstance();
    c1.setTime(time1);
    c2.setTime(time2);
    // Calendar.compareTo compares instants in milliseconds, so equal times give 0 and therefore
    // true.
    int temp = c1.compareTo(c2);
    if (temp >= 0) {
        result = true;
    }

    return result;
}
}
