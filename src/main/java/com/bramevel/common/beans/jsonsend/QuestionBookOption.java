/*
 * Bean pairing a question book type with a list of CourseOption entries, without extending
 * BaseSend.
 */
package com.bramevel.common.beans.jsonsend;

import java.util.List;

public class QuestionBookOption {
    private int QuestionBookType;
    private List<CourseOption> CourseOptions;

    /**
     * Values meant for QuestionBookType; the constructor and setter take any int without checking
     * it against these.
     */
    public final static int STUDENT_WRONG_BOOK = 1;
    public final static int STUDENT_NOTE_BOOK = 2;
    public final static int STUDENT_COLLECTBOOK = 3;

    /**
     * The only constructor, so both values must be supplied; the list is kept by reference, not
     * copied.
     */
    public QuestionBookOption(List<CourseOption> courseOptions, int questionBookType) {
        this.CourseOptions = courseOptions;
        this.QuestionBookType = questionBookType;

    }

    public List<CourseOption> getCourseOptions() {
        return this.CourseOptions;
    }

    public int getQuestionBookType() {
        return this.QuestionBookType;
    }

    public void setCourseOptions(List<CourseOption> CourseOptions) {
        this.CourseOptions = CourseOptions;
    }

    public void setQuestionBookType(int QuestionBookType) {
        this.QuestionBookType = QuestionBookType;
    }
}
