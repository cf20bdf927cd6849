/*
 * Carries one course name in a public field set at construction.
 */
package com.bramevel.common.event.course;

public class ChangeCourseEvent {
    public String courseName;
    public ChangeCourseEvent  (String courseName){
        this.courseName=courseName;
    }
}
