/*
 * Carries one course-mapping evaluation outcome on top of ApiResult: a correct-answer count, a
 * question count, and an order-merit id and name. It only stores and returns these values.
 */
package com.bramevel.domain.beans.jsonreceive;

public class CourseMappingEvaluationResultModel extends ApiResult{
    private int CorrectQuestionCount;
    private int OrderMeritId;
    private String OrderMeritName;
    private int QuestionCount;

    /**
     * No ratio is computed here. A caller wanting a rate divides this by getQuestionCount, casting
     * to double first, since 7 / 10 in int arithmetic is 0 rather than 0.7, and must guard against
     * a question count of 0.
     */
    public int getCorrectQuestionCount() {
        return CorrectQuestionCount;
    }

    public int getOrderMeritId() {
        return OrderMeritId;
    }

    public String getOrderMeritName() {
        return OrderMeritName;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public void setCorrectQuestionCount(int CorrectQuestionCount) {
        this.CorrectQuestionCount = CorrectQuestionCount;
    }

    public void setOrderMeritId(int OrderMeritId) {
        this.OrderMeritId = OrderMeritId;
    }

    public void setOrderMeritName(String OrderMeritName) {
        this.OrderMeritName = OrderMeritName;
    }

    public void setQuestionCount(int QuestionCount) {
        this.QuestionCount = QuestionCount;
    }
}
