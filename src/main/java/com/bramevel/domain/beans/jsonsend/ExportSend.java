/*
 * Carries a course id, an email address string and the list of ExportQuestion entries to export;
 * the list is kept by reference, and because ExportQuestion equality uses only QuestionId,
 * contains or remove on it match by id.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

public class ExportSend extends BaseSend {

    private int CourseId;
    private String EmailAddress;
    private List<ExportQuestion> Questions;

    public int getCourseId() {
        return CourseId;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public List<ExportQuestion> getQuestions() {
        return Questions;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public void setQuestions(List<ExportQuestion> questions) {
        Questions = questions;
    }
}
