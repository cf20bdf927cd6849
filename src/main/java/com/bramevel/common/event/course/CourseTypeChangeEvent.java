/*
 * Has no fields, so its class is the only information it conveys.
 */
package com.bramevel.common.event.course;

public class CourseTypeChangeEvent {
    public CourseTypeChangeEvent() {

    }

}
