/*
 * Gives StringUtils.updateServerTime an HTTP-style Date header 400 days ahead of the device clock.
 * It then checks that DateUtil.getNow follows that clock and that formatRelative judges the
 * device's own now against it. An activity is pushed on ActivityStack first, and the finally block
 * restores the device time and finishes the activity, so later tests see no offset.
 */
package com.bramevel.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bramevel.color.StringUtils;
import com.bramevel.ui.base.ActivityStack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void theServerClockOfAResponseDateHeaderShiftsNowAndRelativeDates() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.getInstance().pushActivity(screen);
        // RFC 1123 layout in GMT with US day and month names, as in an HTTP Date header.
        SimpleDateFormat header = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        header.setTimeZone(TimeZone.getTimeZone("GMT"));
        long ahead = 400L * 24 * 3600 * 1000;
        try {
            StringUtils.updateServerTime(header.format(new Date(System.currentTimeMillis() + ahead)));
            // The header only carries whole seconds, so a 5-second tolerance covers both the
            // truncation and the run time.
            assertEquals(System.currentTimeMillis() + ahead, DateUtil.getNow().getTime(), 5000);
            // On the server's clock the device's today lies in another year, so it keeps the given pattern.
            Date deviceNow = new Date();
            assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(deviceNow),
                    DateUtil.formatRelative(deviceNow, "yyyy-MM-dd"));
        } finally {
            StringUtils.updateServerTime(header.format(new Date()));
            ActivityStack.getInstance().finishActivity(screen);
        }
    }
}
