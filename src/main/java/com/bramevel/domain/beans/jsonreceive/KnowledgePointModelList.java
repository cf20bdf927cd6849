/*
 * Extends ApiResult with KnowledgePoints, a list of KnowledgePointModel entries exposed through a
 * plain getter and setter.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class KnowledgePointModelList extends ApiResult {
    private List<KnowledgePointModel> KnowledgePoints;

    public List<KnowledgePointModel> getKnowledgePoints() {
        return KnowledgePoints;
    }

    public void setKnowledgePoints(List<KnowledgePointModel> knowledgePoints) {
        KnowledgePoints = knowledgePoints;
    }
}
