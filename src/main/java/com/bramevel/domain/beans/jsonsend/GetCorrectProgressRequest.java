/*
 * Carries one exam virtual set id for a correction progress request; it stays 0 until set.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * 获取批改进度的请求参数实体类
 */
public class GetCorrectProgressRequest extends BaseSend {

    private int ExamVirtualSetId;

    public int getExamVirtualSetId() {
        return ExamVirtualSetId;
    }

    public void setExamVirtualSetId(int ExamVirtualSetId) {
        this.ExamVirtualSetId = ExamVirtualSetId;
    }
}
