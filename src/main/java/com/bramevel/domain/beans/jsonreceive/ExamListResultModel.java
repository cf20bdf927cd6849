/*
 * Adds a list of ExamList entries to the fields inherited from ApiResult; the list is null until
 * setExamList is called.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ExamListResultModel extends ApiResult {
    private List<ExamList> ExamList;

    public List<ExamList> getExamList() {
        return ExamList;
    }

    public void setExamList(List<ExamList> ExamList) {
        this.ExamList = ExamList;
    }
}
