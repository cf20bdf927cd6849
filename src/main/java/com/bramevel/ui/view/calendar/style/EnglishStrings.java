package com.bramevel.ui.view.calendar.style;

/** Month and weekday names in English, weeks starting on Sunday. */
public class EnglishStrings extends LocaleStrings {

    @Override
    public String[] getWeekdayNames() {
        return new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    }

    @Override
    public String[] getMonthNames() {
        return new String[]{"January", "February", "March", "April", "May", "June",
                "July", "August", "September", "October", "November", "December"};
    }
}
