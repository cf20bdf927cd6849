/*
 * Wraps a list of ExamInfoModel entries on top of ApiResult. The getter returns the stored list
 * itself, which is null until set.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ExamInfoResultModel extends ApiResult {
    private List<ExamInfoModel> ExamList;

    public List<ExamInfoModel> getExamList() {
        return ExamList;
    }

    public void setExamList(List<ExamInfoModel> ExamList) {
        this.ExamList = ExamList;
    }
}
