/*
 * Carries a course id and a diagnosis type id on top of BaseSend. Both are plain ints that default
 * to 0, and their setters store any value they are given.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * <p/>
 * 发送给服务器请求推荐知识点列表的实体
 */
public class GetDiagnosisKnowledgePointsRequest extends BaseSend {

    private int CourseId;
    private int DiagnosisTypeId;

    public int getCourseId() {
        return CourseId;
    }

    public int getDiagnosisTypeId() {
        return DiagnosisTypeId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setDiagnosisTypeId(int diagnosisTypeId) {
        DiagnosisTypeId = diagnosisTypeId;
    }
}
