/*
 * Holds a public position field that stays 0 until a caller assigns it.
 */
package com.bramevel.common.event.course;

public class SelectCourseEvent {
    public int position;

}
