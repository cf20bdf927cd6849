/*
 * Holds an evaluation summary on top of ApiResult: a correct rate, a list of CourseEvaluationModel
 * items and a question count. CorrectRate is stored as given and is never derived from the other
 * fields.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.bramevel.common.beans.jsonreceive.CourseEvaluationModel;

import java.util.List;

public class CourseEvaluationList extends ApiResult {
    private double CorrectRate;
    private List<CourseEvaluationModel> CourseEvaluations;
    private int QuestionCount;

    public double getCorrectRate() {
        return CorrectRate;
    }

    /**
     * Returns the stored list itself, not a copy, and it is null until set.
     */
    public List<CourseEvaluationModel> getCourseEvaluations() {
        return CourseEvaluations;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public void setCorrectRate(double CorrectRate) {
        this.CorrectRate = CorrectRate;
    }

    public void setCourseEvaluations(List<CourseEvaluationModel> CourseEvaluations) {
        this.CourseEvaluations = CourseEvaluations;
    }

    public void setQuestionCount(int QuestionCount) {
        this.QuestionCount = QuestionCount;
    }
}
