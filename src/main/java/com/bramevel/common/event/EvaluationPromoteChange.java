/*
 * Event carrying one DiagnosisKnowledgePointModel, null until setModel runs; the field is
 * package-private, so same-package code can also touch it directly.
 */
package com.bramevel.common.event;

import com.bramevel.domain.beans.jsonreceive.DiagnosisKnowledgePointModel;

/**
 * 考试列表点击提高
 */
public class EvaluationPromoteChange {
    DiagnosisKnowledgePointModel model;

    public DiagnosisKnowledgePointModel getModel() {
        return model;
    }

    public void setModel(DiagnosisKnowledgePointModel model) {
        this.model = model;
    }
}
