/*
 * Request bean that pairs a FilterWrongBookQuestion filter object with an int question-book type
 * ID. The filter is kept by reference and may be null, and the type ID is 0 when never set.
 */
package com.bramevel.domain.beans.jsonsend;

public class WrongFilterSend extends BaseSend {
    private FilterWrongBookQuestion FilterWrongBookQuestions;
    private int QuestionBookTypeId;

    public FilterWrongBookQuestion getFilterWrongBookQuestions() {
        return this.FilterWrongBookQuestions;
    }

    public int getQuestionBookTypeId() {
        return this.QuestionBookTypeId;
    }

    public void setFilterWrongBookQuestions(FilterWrongBookQuestion filterWrongBookQuestions) {
        this.FilterWrongBookQuestions = filterWrongBookQuestions;
    }

    public void setQuestionBookTypeId(int questionBookTypeId) {
        this.QuestionBookTypeId = questionBookTypeId;
    }
}
