/*
 * Field-less type whose class alone conveys its meaning.
 */
package com.bramevel.common.event.course;

public class CourseListEvent {
    public CourseListEvent (){
    }
}
