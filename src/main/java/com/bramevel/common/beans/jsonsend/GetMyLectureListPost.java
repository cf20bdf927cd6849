/*
 * Bean holding a course id, a submit type id and paging values, without extending BaseSend; it
 * matches GetLectureListPost minus TeacherId.
 */
package com.bramevel.common.beans.jsonsend;

public class GetMyLectureListPost {
    private int CourseId;

    /**
     * Paging values are unchecked ints starting at 0; nothing here sets defaults.
     */
    private int PageIndex;

    private int PageSize;

    private int SubmitTypeId;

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
}
