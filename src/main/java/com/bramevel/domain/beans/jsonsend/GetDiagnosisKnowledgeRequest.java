/*
 * Carries one student exam id on top of BaseSend; the field defaults to 0 and the setter accepts
 * any int.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * <p/>
 * 发送给服务器请求推荐知识点列表的实体
 */
public class GetDiagnosisKnowledgeRequest extends BaseSend {
    private int StudentExamId;

    public int getStudentExamId() {
        return StudentExamId;
    }

    public void setStudentExamId(int studentExamId) {
        StudentExamId = studentExamId;
    }

}
