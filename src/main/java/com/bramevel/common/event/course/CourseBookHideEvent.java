/*
 * Carries no data, so sending an instance is the whole message.
 */
package com.bramevel.common.event.course;

public class CourseBookHideEvent {
    public CourseBookHideEvent() {
    }
}
