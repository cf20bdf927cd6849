/*
 * Holds one course id, which is set at construction; this class declares no no-argument
 * constructor.
 */
package com.bramevel.common.beans.jsonsend;

public class CourseOption {
    public CourseOption(int courseId){
        CourseId = courseId;
    }

    private int CourseId;

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }
}
