/*
 * Holds a classroom id, a course id, a filter condition, a last record id and a page size for a
 * list request built on BaseWithOther.
 */
package com.bramevel.domain.beans.jsonsend;

public class GetHomeWorkExamListModel extends BaseWithOther {
    private int ClassRoomId;
    private int CourseId;

    /**
     * 作业过滤方式(全部作业-0,待做作业-1,必做作业-2,未通过作业-3,已通过作业-4)
     */
    private int FilterCondition;
    /**
     * LastRecordId is a long while the other ids are ints. It and PageSize read 0 until their
     * setters run.
     */
    private long LastRecordId;
    private int PageSize;

    public int getClassRoomId() {
        return ClassRoomId;
    }

    public int getCourseId() {
        return CourseId;
    }

    public int getFilterCondition() {
        return FilterCondition;
    }

    public long getLastRecordId() {
        return LastRecordId;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setClassRoomId(int classRoomId) {
        ClassRoomId = classRoomId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    /**
     * Stores the filter code unchecked, so values outside 0 to 4 reach the request as they are.
     */
    public void setFilterCondition(int filterCondition) {
        FilterCondition = filterCondition;
    }

    public void setLastRecordId(long lastRecordId) {
        LastRecordId = lastRecordId;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
