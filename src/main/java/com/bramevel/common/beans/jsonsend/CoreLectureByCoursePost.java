/*
 * Carries a course id together with a page index and a page size for a paged request.
 */
package com.bramevel.common.beans.jsonsend;

public class CoreLectureByCoursePost {

    /**
     * CourseId : 2
     * PageIndex : 1
     * PageSize : 10
     */

    private int CourseId;
    /**
     * All three fields are 0 until set, and no range is checked here. A zero or negative page size
     * goes out unchanged.
     */
    private int PageIndex;
    private int PageSize;

    public int getCourseId() {
        return CourseId;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setCourseId(int courseId) {
        this.CourseId = courseId;
    }

    public void setPageIndex(int pageIndex) {
        this.PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.PageSize = pageSize;
    }
}
