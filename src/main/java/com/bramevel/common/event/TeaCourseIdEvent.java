package com.bramevel.common.event;

public class TeaCourseIdEvent {
    private int courseId;
    private String courseName;

    public TeaCourseIdEvent(int courseId, String courseName) {
        this.courseId = courseId;
        this.courseName = courseName;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }
}
