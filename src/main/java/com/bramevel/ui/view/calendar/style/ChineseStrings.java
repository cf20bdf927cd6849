package com.bramevel.ui.view.calendar.style;

/** Month numbers as the title shows them and weekday names in Chinese, weeks starting on Sunday. */
public class ChineseStrings extends LocaleStrings {

    @Override
    public String[] getWeekdayNames() {
        return new String[]{"日", "一", "二", "三", "四", "五", "六"};
    }

    @Override
    public String[] getMonthNames() {
        return new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    }
}
