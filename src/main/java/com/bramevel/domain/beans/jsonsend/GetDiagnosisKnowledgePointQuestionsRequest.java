/*
 * Holds a course id, a diagnosis type id, a knowledge point id and a review-summary flag in one
 * request object built on BaseSend. Each value has a plain getter and a setter that checks
 * nothing, so unset ints read 0 and the flag reads false.
 */
package com.bramevel.domain.beans.jsonsend;

/**
 * <p/>
 * 获取解诊结果知识点试题列表
 */
public class GetDiagnosisKnowledgePointQuestionsRequest extends BaseSend {


    private int CourseId;
    private int DiagnosisTypeId;
    private int KnowledgePointId;
    private boolean IsReviewSummary;


    public int getCourseId() {
        return CourseId;
    }

    public int getDiagnosisTypeId() {
        return DiagnosisTypeId;
    }

    public boolean getIsReviewSummary() {
        return IsReviewSummary;
    }

    public int getKnowledgePointId() {
        return KnowledgePointId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public void setDiagnosisTypeId(int diagnosisTypeId) {
        DiagnosisTypeId = diagnosisTypeId;
    }

    public void setKnowledgePointId(int knowledgePointId) {
        KnowledgePointId = knowledgePointId;
    }

    /**
     * The setter for the flag is named setReviewSummary, while the matching getter is
     * getIsReviewSummary.
     */
    public void setReviewSummary(boolean isReviewSummary) {
        IsReviewSummary = isReviewSummary;
    }

}
