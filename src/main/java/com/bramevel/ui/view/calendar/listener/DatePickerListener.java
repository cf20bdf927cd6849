package com.bramevel.ui.view.calendar.listener;

/**
 * 日期选择监听器
 */
public interface DatePickerListener {
    /**
     * 选中某一日期
     */
    void selected(String year, String month, String day, String url);

    /**
     * 相同日期
     */
    void sameDaySelected(String year, String month, String day, String url);
}
