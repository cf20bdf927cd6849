package com.bramevel.common.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Keeps the server's clock as last seen in a response's Date header, for request signatures, and
 * tells which error messages are worth showing.
 */
public class StringUtil {
    private static volatile String serverDate;

    public static void saveServerDate(String date) {
        serverDate = date;
    }

    /**
     * The Date header of the latest response; before any response, the device's time in the same
     * HTTP date form.
     */
    public static String getServerDate(Context context) {
        String date = serverDate;
        if (date != null) {
            return date;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    /**
     * A null, empty or all-blank message (such as that of a cancelled call) is not shown.
     */
    public static boolean isBlankMessage(String message) {
        return message == null || TextUtils.isEmpty(message.trim());
    }
}
