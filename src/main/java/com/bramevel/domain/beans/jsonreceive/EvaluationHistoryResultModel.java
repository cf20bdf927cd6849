/*
 * Holds a list of evaluation history entries on top of ApiResult. Each entry, an inner class
 * defined here, records a date string, an order-merit id and name, and a double score.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class EvaluationHistoryResultModel extends ApiResult {
    private List<EvaluationHistoryModel> EvaluationHistorys;

    public List<EvaluationHistoryModel> getEvaluationHistorys() {
        return EvaluationHistorys;
    }

    public void setEvaluationHistorys(List<EvaluationHistoryModel> EvaluationHistorys) {
        this.EvaluationHistorys = EvaluationHistorys;
    }

    /**
     * Declared without static, so every instance is tied to an enclosing
     * EvaluationHistoryResultModel. From outside, it must be created as outer.new
     * EvaluationHistoryModel().
     */
    public class EvaluationHistoryModel {
        /**
         * The date stays a raw string, and nothing here parses entries or orders them by it.
         */
        private String HistoryDate;
        private int OrderMeritId;
        private String OrderMeritName;
        private double Score;

        public String getHistoryDate() {
            return HistoryDate;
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

        public void setHistoryDate(String HistoryDate) {
            this.HistoryDate = HistoryDate;
        }

        public void setOrderMeritId(int OrderMeritId) {
            this.OrderMeritId = OrderMeritId;
        }

        public void setOrderMeritName(String OrderMeritName) {
            this.OrderMeritName = OrderMeritName;
        }

        public void setScore(double Score) {
            this.Score = Score;
        }
    }
}
