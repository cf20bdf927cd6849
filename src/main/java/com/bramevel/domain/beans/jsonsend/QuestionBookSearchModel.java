/*
 * Carries a course id, a question book type code and a free-text search value. The search value is
 * stored as given, so null, empty or untrimmed text passes straight through.
 */
package com.bramevel.domain.beans.jsonsend;

public class QuestionBookSearchModel   extends BaseSend
{

    private int CourseId;
    private int QuestionBookType;
    private String SearchValue;

    public int getCourseId() {
        return CourseId;
    }

    public int getQuestionBookType() {
        return QuestionBookType;
    }

    public String getSearchValue() {
        return SearchValue;
    }

    public void setCourseId(int courseId) {
        this.CourseId = courseId;
    }

    public void setQuestionBookType(int questionBookType) {
        this.QuestionBookType = questionBookType;
    }

    public void setSearchValue(String searchValue) {
        this.SearchValue = searchValue;
    }
}
