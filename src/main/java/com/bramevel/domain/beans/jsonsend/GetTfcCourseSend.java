/*
 * Carries a start and an end date-time as Strings on top of BaseSend. Nothing here parses them or
 * checks their order, so the text, null included, is kept as set.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * <p/>
 * 根据班级ID和时间段查询平均掌握程度请求
 */
public class GetTfcCourseSend extends BaseSend {

    private String EndDateTime;
    private String StartDateTime;

    public String getEndDateTime() {
        return EndDateTime;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        StartDateTime = startDateTime;
    }
}
