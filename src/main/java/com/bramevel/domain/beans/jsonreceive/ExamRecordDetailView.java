/*
 * Adds a list of ExamRecordDetailModel entries and a Total count to the inherited ApiResult
 * fields.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

/**
 * 试卷数据
 */
public class ExamRecordDetailView extends ApiResult {

    private List<ExamRecordDetailModel> ExamRecordDetails;
    /**
     * Set independently of the list, so it need not equal ExamRecordDetails.size().
     */
    private int Total;// 总数目

    public List<ExamRecordDetailModel> getExamRecordDetails() {
        return ExamRecordDetails;
    }

    public int getTotal() {
        return Total;
    }

    public void setExamRecordDetails(List<ExamRecordDetailModel> ExamRecordDetails) {
        this.ExamRecordDetails = ExamRecordDetails;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

}
