/*
 * Holds a page of recent questions on top of the fields inherited from ApiResult: two counters and
 * the question list, each stored and returned exactly as set, with no checks.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class LatestQuestionsModel extends ApiResult {
    private int NewQuestionCount;

    private int QueryTotalCount;

    /**
     * The getter hands back this same list reference, so edits made by a caller change the bean's
     * contents.
     */
    private List<LatestQuestion> Questions;


    public int getNewQuestionCount() {
        return NewQuestionCount;
    }

    public int getQueryTotalCount() {
        return QueryTotalCount;
    }

    public List<LatestQuestion> getQuestions() {
        return Questions;
    }

    public void setNewQuestionCount(int NewQuestionCount) {
        this.NewQuestionCount = NewQuestionCount;
    }

    public void setQueryTotalCount(int QueryTotalCount) {
        this.QueryTotalCount = QueryTotalCount;
    }

    public void setQuestions(List<LatestQuestion> Questions) {
        this.Questions = Questions;
    }

}
