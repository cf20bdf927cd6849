/*
 * Carries a single student exam id on top of BaseSend; the int reads 0 until setStudentExamId is
 * called.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * <p/>
 * 获取解诊知识点结果列表
 */

public class GetDiagnosisKnowledgePointResultRequest extends BaseSend {

    private int StudentExamId;

    public int getStudentExamId() {
        return StudentExamId;
    }

    public void setStudentExamId(int studentExamId) {
        StudentExamId = studentExamId;
    }

}
