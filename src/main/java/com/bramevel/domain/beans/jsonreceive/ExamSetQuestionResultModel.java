/*
 * Adds a list of QuestionDetail entries to the inherited ApiResult fields, stored in QuestionList
 * but accessed through getQuestionDetails and setQuestionDetails.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ExamSetQuestionResultModel extends ApiResult {
    private List<QuestionDetail> QuestionList;

    public List<QuestionDetail> getQuestionDetails() {
        return QuestionList;
    }

    public void setQuestionDetails(List<QuestionDetail> questionDetails) {
        this.QuestionList = questionDetails;
    }
}
