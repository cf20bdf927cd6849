/*
 * Empty signal type whose receivers need only its class, since it carries no fields.
 */
package com.bramevel.common.event.course;

public class CourseBookDataGetEvent {
    public CourseBookDataGetEvent() {
    }
}
