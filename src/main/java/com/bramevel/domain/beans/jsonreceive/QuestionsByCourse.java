/*
 * Groups ProcessDocumentQuestion items under one course, holding a course id, a course name and
 * the question list. Unlike the other fields, courseName starts lowercase, so field-name-based
 * mapping uses a lowercase key for it.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class QuestionsByCourse
{
    private int CourseId;
    private String courseName;
    private List<ProcessDocumentQuestion> Questions;

    public int getCourseId() {
        return CourseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public List<ProcessDocumentQuestion> getQuestions() {
        return Questions;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setQuestions(List<ProcessDocumentQuestion> questions) {
        Questions = questions;
    }
}
