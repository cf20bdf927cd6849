/*
 * Extends BaseWithOther with a single course id, a list of course ids and a FilterBookEnum int for
 * a course mapping list request; the list is kept by reference and is null until set.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

//获得课程列表
public class GetCourseMappingListModel extends BaseWithOther {

    private int CourseId;
    private int FilterBookEnum;
    private List<Integer> CourseIds;


    public int getCourseId() {
        return CourseId;
    }

    public List<Integer> getCourseIds() {
        return CourseIds;
    }

    public int getFilterBookEnum() {
        return FilterBookEnum;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public void setCourseIds(List<Integer> CourseIds) {
        this.CourseIds = CourseIds;
    }

    public void setFilterBookEnum(int FilterBookEnum) {
        this.FilterBookEnum = FilterBookEnum;
    }
}
