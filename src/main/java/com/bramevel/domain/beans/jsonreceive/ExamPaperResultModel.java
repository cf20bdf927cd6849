/*
 * Adds a public list of ExamPaperModel entries to the inherited ApiResult fields, reachable
 * directly or through its accessors.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ExamPaperResultModel extends ApiResult {
    public List<ExamPaperModel> ExamPaperList;

    public List<ExamPaperModel> getExamPaperList() {
        return ExamPaperList;
    }

    public void setExamPaperList(List<ExamPaperModel> ExamPaperList) {
        this.ExamPaperList = ExamPaperList;
    }
}
