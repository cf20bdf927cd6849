/*
 * Bean holding a course id, a knowledge id and paging values; it does not extend BaseSend. It
 * matches KnowledgeTreePost plus KnowledgeId.
 */
package com.bramevel.common.beans.jsonsend;

public class LectureListByKnowledgePost {

    private int CourseId;
    private int KnowledgeId;
    /**
     * Paging values are plain ints starting at 0 with no range checks.
     */
    private int PageIndex;
    private int PageSize;

    public int getCourseId() {
        return CourseId;
    }

    public int getKnowledgeId() {
        return KnowledgeId;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public void setKnowledgeId(int KnowledgeId) {
        this.KnowledgeId = KnowledgeId;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

}
