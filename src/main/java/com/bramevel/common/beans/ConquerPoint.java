/*
 * ORMLite row that pairs a diagnosis type id with a knowledge point id. The database generates the
 * row id, and this class exposes no getter for it.
 */
package com.bramevel.common.beans;

import com.j256.ormlite.field.DatabaseField;

public class ConquerPoint {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private int diagnosisTypeId;
    @DatabaseField
    private int knowledgePointId;

    public int getDiagnosisTypeId() {
        return diagnosisTypeId;
    }

    public int getKnowledgePointId() {
        return knowledgePointId;
    }

    public void setDiagnosisTypeId(int diagnosisTypeId) {
        this.diagnosisTypeId = diagnosisTypeId;
    }

    public void setKnowledgePointId(int knowledgePointId) {
        this.knowledgePointId = knowledgePointId;
    }
}
