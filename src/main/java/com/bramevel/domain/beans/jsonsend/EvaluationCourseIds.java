/*
 * Adds a list of course ids to BaseWithOther; the list is stored and returned by reference, and
 * stays null until set.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class EvaluationCourseIds extends BaseWithOther {
    private List<Integer> CourseIds;

    public List<Integer> getCourseIds() {
        return CourseIds;
    }

    public void setCourseIds(List<Integer> courseIds) {
        CourseIds = courseIds;
    }
}
