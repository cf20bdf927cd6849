/*
 * Records one operation as an int OperateType, an OperateTime kept as a String, a page title and
 * free-text content. Because the time is a plain String, no format is checked here, and any
 * parsing or comparing of times is left to the code that reads it.
 */
package com.bramevel.domain.beans.jsonreceive;

public class BaseMonitorInfo {
    private int OperateType;
    private String OperateTime;
    private String PageTitle;
    private String OperateContent;

    public String getOperateContent() {
        return OperateContent;
    }

    public String getOperateTime() {
        return OperateTime;
    }

    public int getOperateType() {
        return OperateType;
    }

    public String getPageTitle() {
        return PageTitle;
    }

    public void setOperateContent(String operateContent) {
        OperateContent = operateContent;
    }

    public void setOperateTime(String operateTime) {
        OperateTime = operateTime;
    }

    public void setOperateType(int operateType) {
        OperateType = operateType;
    }

    public void setPageTitle(String pageTitle) {
        PageTitle = pageTitle;
    }
}
