/*
 * Pairs an integer diagnosis exam result with a single DiagnosisKnowledgePointModel, as a plain
 * holder.
 */
package com.bramevel.domain.beans.jsonreceive;

public class DiagnosisKnowledgePointResultModel {

    private int DiagnosisExamResult;

    /**
     * Stays null until set, so callers reading through it must check for null first.
     */
    private DiagnosisKnowledgePointModel DiagnosisKnowledgePoint;

    public int getDiagnosisExamResult() {
        return DiagnosisExamResult;
    }

    public DiagnosisKnowledgePointModel getDiagnosisKnowledgePoint() {
        return DiagnosisKnowledgePoint;
    }

    /**
     * Stored as given, with no range check and no link to the nested point's fields.
     */
    public void setDiagnosisExamResult(int DiagnosisExamResult) {
        this.DiagnosisExamResult = DiagnosisExamResult;
    }

    public void setDiagnosisKnowledgePoint(DiagnosisKnowledgePointModel DiagnosisKnowledgePoint) {
        this.DiagnosisKnowledgePoint = DiagnosisKnowledgePoint;
    }
}
