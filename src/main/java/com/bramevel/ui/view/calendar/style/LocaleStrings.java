/*
 * Supplies weekday and month names through a subclass picked by the device country.
 */
package com.bramevel.ui.view.calendar.style;

import android.content.Context;

import com.bramevel.util.SystemUtil;

/**
 * 本地化
 */
public abstract class LocaleStrings {
    private static LocaleStrings instance;

    /**
     * The subclass is chosen once, on the first call: ChineseStrings for country "CN", otherwise
     * EnglishStrings; later calls return that instance and ignore their context.
     */
    public static LocaleStrings getInstance(Context context) {
        if (instance == null) {
            if (SystemUtil.getCountry(context).equals("CN")) {
                instance = new ChineseStrings();
            } else {
                instance = new EnglishStrings();
            }
        }
        return instance;
    }

    public abstract String[] getWeekdayNames();

    public abstract String[] getMonthNames();

}
