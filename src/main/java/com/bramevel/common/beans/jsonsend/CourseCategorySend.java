/*
 * Request body extending BaseSend with a begin time, an end time and a type id. The times are
 * strings passed on as set, so their format, and whether BeginTime precedes EndTime, are left to
 * the caller.
 */
package com.bramevel.common.beans.jsonsend;

import com.bramevel.domain.beans.jsonsend.BaseSend;

public class CourseCategorySend extends BaseSend {

    private String BeginTime;
    private String EndTime;
    private int TypeId;

    public String getBeginTime() {
        return BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setBeginTime(String beginTime) {
        this.BeginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.EndTime = endTime;
    }

    public void setTypeId(int typeId) {
        this.TypeId = typeId;
    }
}
