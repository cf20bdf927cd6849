/*
 * Bean holding a course id and paging values, without extending BaseSend; all three fields are
 * ints that start at 0 and are stored without checks.
 */
package com.bramevel.common.beans.jsonsend;

public class KnowledgeTreePost {

    private int CourseId;
    private int PageIndex;
    private int PageSize;


    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }
}
