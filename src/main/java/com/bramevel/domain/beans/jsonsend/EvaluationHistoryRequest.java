/*
 * Carries a course id and a start and end date for an evaluation history query, each through a
 * plain accessor pair.
 */
package com.bramevel.domain.beans.jsonsend;

public class EvaluationHistoryRequest extends BaseWithOther {
    private int CourseId;
    /**
     * Dates are plain strings, so their format and order rest with the caller.
     */
    private String EndDate;
    private String StartDate;

    public int getCourseId() {
        return CourseId;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }
}
