package com.bramevel.ui.view.calendar.style;

/** Month numbers as the title shows them and weekday names in English, weeks starting on Sunday. */
public class EnglishStrings extends LocaleStrings {

    @Override
    public String[] getWeekdayNames() {
        return new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    }

    @Override
    public String[] getMonthNames() {
        return new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    }
}
