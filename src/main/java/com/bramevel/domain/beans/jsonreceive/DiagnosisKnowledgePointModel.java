/*
 * Describes one diagnosed knowledge point: its id and name, a diagnosis type id, and several
 * integer scores and markers, all stored and returned without checks. The class also defines the
 * int constants ALL, SYNC and EXAM, which nothing inside it reads.
 */
package com.bramevel.domain.beans.jsonreceive;

public class DiagnosisKnowledgePointModel {

    public static final int ALL = 0;

    public static final int SYNC = 1;

    public static final int EXAM = 2;

    /**
     * An unset value reads 0, the same number as ALL.
     */
    private int DiagnosisTypeId;

    private int ExamScore;

    private int KnowledgePointId;

    private String KnowledgePointName;

    /**
     * Learned and Purpose are plain ints, and this class enforces no allowed range for them.
     */
    private int Learned;

    private int Purpose;

    private int RaiseScore;

    public int getDiagnosisTypeId() {
        return DiagnosisTypeId;
    }

    public int getExamScore() {
        return ExamScore;
    }

    public int getKnowledgePointId() {
        return KnowledgePointId;
    }

    public String getKnowledgePointName() {
        return KnowledgePointName;
    }

    public int getLearned() {
        return Learned;
    }

    public int getPurpose() {
        return Purpose;
    }

    public int getRaiseScore() {
        return RaiseScore;
    }

    public void setDiagnosisTypeId(int DiagnosisTypeId) {
        this.DiagnosisTypeId = DiagnosisTypeId;
    }

    public void setExamScore(int ExamScore) {
        this.ExamScore = ExamScore;
    }

    public void setKnowledgePointId(int KnowledgePointId) {
        this.KnowledgePointId = KnowledgePointId;
    }

    public void setKnowledgePointName(String KnowledgePointName) {
        this.KnowledgePointName = KnowledgePointName;
    }

    public void setLearned(int Learned) {
        this.Learned = Learned;
    }

    public void setPurpose(int Purpose) {
        this.Purpose = Purpose;
    }

    public void setRaiseScore(int RaiseScore) {
        this.RaiseScore = RaiseScore;
    }
}
