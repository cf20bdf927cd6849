/*
 * Supplies the title MonitorManager writes into enter, leave and screen-off records.
 */
package com.bramevel.tracking;

/**
 * 监控功能需每个页面实现的接口
 */
public interface MonitorTitleProvider {
    String getMonitorActionTitle();
}
