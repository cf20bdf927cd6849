/*
 * Bean holding a course id, a teacher id, a submit type id and paging values; it does not extend
 * BaseSend. It has the same fields as GetMyLectureListPost plus TeacherId.
 */
package com.bramevel.common.beans.jsonsend;

public class GetLectureListPost {
    private int CourseId;

    /**
     * PageIndex and PageSize are unchecked ints that start at 0.
     */
    private int PageIndex;

    private int PageSize;

    private int SubmitTypeId;

    private int TeacherId;

    public int getCourseId() {
        return this.CourseId;
    }

    public int getPageIndex() {
        return this.PageIndex;
    }

    public int getPageSize() {
        return this.PageSize;
    }

    public int getSubmitTypeId() {
        return this.SubmitTypeId;
    }

    public int getTeacherId() {
        return this.TeacherId;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public void setSubmitTypeId(int SubmitTypeId) {
        this.SubmitTypeId = SubmitTypeId;
    }

    public void setTeacherId(int TeacherId) {
        this.TeacherId = TeacherId;
    }
}
