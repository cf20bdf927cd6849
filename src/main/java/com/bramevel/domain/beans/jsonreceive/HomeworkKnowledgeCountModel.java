/*
 * Extends ApiResult with an int Count and LastArrangeTime, a time kept as an unparsed string. Both
 * pass through plain accessors.
 */
package com.bramevel.domain.beans.jsonreceive;

public class HomeworkKnowledgeCountModel extends ApiResult {
    private int    Count;
    private String LastArrangeTime;

    public int getCount() {
        return Count;
    }

    public String getLastArrangeTime() {
        return LastArrangeTime;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setLastArrangeTime(String lastArrangeTime) {
        LastArrangeTime = lastArrangeTime;
    }
}
