/*
 * Extends ApiResult with a list of evaluation entries. Each entry ties an order-merit id, an
 * order-merit name and a double score to a list of IdNameModel knowledge points.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class KnowledgePointEvaluationResultModel extends ApiResult {
    private List<KnowledgePointEvaluationModel> KnowledgePointEvaluations;

    public List<KnowledgePointEvaluationModel> getKnowledgePointEvaluations() {
        return KnowledgePointEvaluations;
    }

    public void setKnowledgePointEvaluations(List<KnowledgePointEvaluationModel> knowledgePointEvaluations) {
        KnowledgePointEvaluations = knowledgePointEvaluations;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing result object.
     * It can only be built through that object, as outer.new KnowledgePointEvaluationModel(), and
     * reflective instantiation needs that outer instance too.
     */
    public class KnowledgePointEvaluationModel {
        private int OrderMeritId;
        /**
         * The elements compare by Id only, so contains or remove on this list matches any entry
         * with the same id.
         */
        private List<IdNameModel> KnowledgePoints;
        private double Score;
        private String OrderMeritName;

        public List<IdNameModel> getKnowledgePoints() {
            return KnowledgePoints;
        }

        public int getOrderMeritId() {
            return OrderMeritId;
        }

        public String getOrderMeritName() {
            return OrderMeritName;
        }

        public double getScore() {
            return Score;
        }

        public void setKnowledgePoints(List<IdNameModel> knowledgePoints) {
            KnowledgePoints = knowledgePoints;
        }

        public void setOrderMeritId(int orderMeritId) {
            OrderMeritId = orderMeritId;
        }

        public void setOrderMeritName(String orderMeritName) {
            OrderMeritName = orderMeritName;
        }

        public void setScore(double score) {
            Score = score;
        }
    }
}
