/*
 * Describes one knowledge point: its id and name, a double grasp percentage, a merit id and name,
 * and whether it has an evaluation.
 */
package com.bramevel.domain.beans.jsonreceive;

public class KnowledgePointModel {
    /**
     * Stored as given. No range is enforced here.
     */
    private double KnowledgePointGraspPercent;
    private int KnowledgePointId;
    private String KnowledgePointName;
    private int MeritId;
    private String MeritName;
    /**
     * The accessors are isHasEvaluation and setHasEvaluation, so bean introspection sees a
     * property named hasEvaluation while the field keeps the name IsHasEvaluation. It defaults to
     * false.
     */
    private boolean IsHasEvaluation;

    public double getKnowledgePointGraspPercent() {
        return KnowledgePointGraspPercent;
    }

    public int getKnowledgePointId() {
        return KnowledgePointId;
    }

    public String getKnowledgePointName() {
        return KnowledgePointName;
    }

    public int getMeritId() {
        return MeritId;
    }

    public String getMeritName() {
        return MeritName;
    }

    public boolean isHasEvaluation() {
        return IsHasEvaluation;
    }

    public void setHasEvaluation(boolean hasEvaluation) {
        IsHasEvaluation = hasEvaluation;
    }

    public void setKnowledgePointGraspPercent(double knowledgePointGraspPercent) {
        KnowledgePointGraspPercent = knowledgePointGraspPercent;
    }

    public void setKnowledgePointId(int knowledgePointId) {
        KnowledgePointId = knowledgePointId;
    }

    public void setKnowledgePointName(String knowledgePointName) {
        KnowledgePointName = knowledgePointName;
    }

    public void setMeritId(int meritId) {
        MeritId = meritId;
    }

    public void setMeritName(String meritName) {
        MeritName = meritName;
    }
}
