package com.bramevel.ui.view.calendar.style;

/** Month and weekday names in Chinese, weeks starting on Sunday. */
public class ChineseStrings extends LocaleStrings {

    @Override
    public String[] getWeekdayNames() {
        return new String[]{"日", "一", "二", "三", "四", "五", "六"};
    }

    @Override
    public String[] getMonthNames() {
        return new String[]{"一月", "二月", "三月", "四月", "五月", "六月",
                "七月", "八月", "九月", "十月", "十一月", "十二月"};
    }
}
