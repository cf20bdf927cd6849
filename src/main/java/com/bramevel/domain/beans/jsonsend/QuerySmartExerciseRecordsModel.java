/*
 * Holds a course id, an amount per page and a last record id. Unlike its BaseSend neighbours, it
 * extends BaseWithOther.
 */
package com.bramevel.domain.beans.jsonsend;

public class QuerySmartExerciseRecordsModel extends BaseWithOther
{
    private int AmountPerPage;
    private int CourseId;
    /**
     * This field is a long while the other two are ints, so record ids beyond the int range are
     * carried without truncation. It defaults to 0.
     */
    private long LastRecordId;

    public int getAmountPerPage() {
        return AmountPerPage;
    }

    public int getCourseId() {
        return CourseId;
    }

    public long getLastRecordId() {
        return LastRecordId;
    }

    public void setAmountPerPage(int amountPerPage) {
        AmountPerPage = amountPerPage;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setLastRecordId(long lastRecordId) {
        LastRecordId = lastRecordId;
    }
}
