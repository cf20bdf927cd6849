package com.bramevel.common.event.course;

public class BookVersionChangeEvent {
    private int courseId;

    public BookVersionChangeEvent(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseId() {
        return courseId;
    }
}
