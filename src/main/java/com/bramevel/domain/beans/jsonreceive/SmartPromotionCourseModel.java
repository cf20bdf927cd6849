/*
 * Extends ApiResult with a double correct rate, a boolean array IsHaveSummary, a practice day
 * count and a question count, all behind plain accessors.
 */
package com.bramevel.domain.beans.jsonreceive;

public   class SmartPromotionCourseModel extends ApiResult {
    private double CorrectRate;
    /**
     * The array reference is stored and returned as is, so writing into the array from
     * getIsHaveSummary changes this object. Its length is not fixed or checked here.
     */
    private boolean[] IsHaveSummary;
    private int PracticeDayCount;
    private int QuestionCount;

    public double getCorrectRate() {
        return CorrectRate;
    }

    public boolean[] getIsHaveSummary() {
        return IsHaveSummary;
    }

    public int getPracticeDayCount() {
        return PracticeDayCount;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public void setCorrectRate(double correctRate) {
        CorrectRate = correctRate;
    }

    public void setIsHaveSummary(boolean[] isHaveSummary) {
        IsHaveSummary = isHaveSummary;
    }

    public void setPracticeDayCount(int practiceDayCount) {
        PracticeDayCount = practiceDayCount;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }
}
