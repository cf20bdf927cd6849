/*
 * Formats the current time or given millisecond values into fixed text patterns, and parses one of
 * those patterns back to millis. Each call creates its own SimpleDateFormat, so no formatter is
 * shared between threads. Every formatter uses the default time zone.
 */
package com.bramevel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils
{


    public static String getChineseDateTimeNow()
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日H时m分");
        return format.format(new Date());
    }


    public static String getMillisTimestamp()
    {
        // Seventeen zero-padded digits from year to milliseconds, so for four-digit years the
        // strings sort in time order.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return dateformat.format(new Date());
    }

    public static String getCompactNowTimestamp()
    {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss");
        return dateformat.format(new Date());
    }

    /**
     * Returns 0 for null, empty or unparseable input, which is the same value as the epoch
     * instant, so a result of 0 does not by itself mean failure.
     */
    public static long parseDateTime(String dateTime)
    {
        if(dateTime == null || dateTime.isEmpty())
            return 0;

        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        long time;
        try
        {
            time = dateformat.parse(dateTime).getTime();
        }
        catch (ParseException e)
        {
            time = 0;
        }
        return time;
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long millis)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(millis));
    }

    /**
     * yyyy/MM/dd
     */
    public static String formatDate(long millis)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(new Date(millis));
    }

    /**
     * yyyy/MM/dd HH:mm
     */
    public static String formatDateMinute(long millis)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return format.format(new Date(millis));
    }

    /**
     * mm:ss
     */
    public static String formatMinuteSecond(long millis)
    {
        // Treats millis as an instant in the default zone and keeps only the minute and second, so
        // any hour part is dropped.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        return format.format(new Date(millis));
    }
    /**
     * M月d日
     */
    public static String formatMonthDay(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("M月d日");
        return  formatter.format(date);
    }
    /**
     * yyyy年M月d日
     */
    public static String formatChineseDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年M月d日");
        return  formatter.format(date);
    }

    /**
     * A true isValid or a negative span gives the expired text, 0 gives the permanent text, and a
     * positive span N gives N days, for example 7 gives 7天有效.
     */
    public static String getValidityText(int validTimeSpan, boolean isValid) {
        if(isValid || validTimeSpan < 0)
            return "已失效";
        if(validTimeSpan == 0)
            return "永久有效";
        else
            return validTimeSpan + "天有效";
    }
}
