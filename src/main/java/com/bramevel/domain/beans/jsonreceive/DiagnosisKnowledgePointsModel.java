/*
 * Holds a list of diagnosed knowledge points and a result type id, plus int constants for result
 * types that the class itself never compares against.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class DiagnosisKnowledgePointsModel {

    public static final int NOPERMISSION = 0;
    public static final int CURVEWRECKER = 1;
    public static final int NOTENOUGH = 2;
    public static final int OTHER = 99;

    private List<DiagnosisKnowledgePointModel> DiagnosisKnowledgePoints;

    /**
     * Defaults to 0 when never set, which equals NOPERMISSION. OTHER is 99, so the constants do
     * not form a contiguous range.
     */
    private int DiagnosisResultTypeId;

    public List<DiagnosisKnowledgePointModel> getDiagnosisKnowledgePoints() {
        return DiagnosisKnowledgePoints;
    }

    public int getDiagnosisResultTypeId() {
        return DiagnosisResultTypeId;
    }

    public void setDiagnosisKnowledgePoints(List<DiagnosisKnowledgePointModel> DiagnosisKnowledgePoints) {
        this.DiagnosisKnowledgePoints = DiagnosisKnowledgePoints;
    }

    public void setDiagnosisResultTypeId(int DiagnosisResultTypeId) {
        this.DiagnosisResultTypeId = DiagnosisResultTypeId;
    }
}
