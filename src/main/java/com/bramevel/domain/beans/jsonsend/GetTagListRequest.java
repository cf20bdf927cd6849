/*
 * Holds a question book type id, a question count type and a FilterLatestBookQuestionsModel on top
 * of BaseSend.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * <p/>
 * GetTagList请求model
 */
public class GetTagListRequest extends BaseSend {
    private int QuestionBookTypeId;
    private int QuestionCountType;
    /**
     * The nested model is the only field that is not an int, and it stays null until
     * setFilterLatestBookQuestions is called. Its name starts lowercase, unlike the other fields.
     */
    private FilterLatestBookQuestionsModel filterLatestBookQuestions;

    public FilterLatestBookQuestionsModel getFilterLatestBookQuestions() {
        return filterLatestBookQuestions;
    }

    public int getQuestionBookTypeId() {
        return QuestionBookTypeId;
    }

    public int getQuestionCountType() {
        return QuestionCountType;
    }

    public void setFilterLatestBookQuestions(
            FilterLatestBookQuestionsModel filterLatestBookQuestions) {
        this.filterLatestBookQuestions = filterLatestBookQuestions;
    }

    public void setQuestionBookTypeId(int questionBookTypeId) {
        QuestionBookTypeId = questionBookTypeId;
    }

    public void setQuestionCountType(int questionCountType) {
        QuestionCountType = questionCountType;
    }

}
