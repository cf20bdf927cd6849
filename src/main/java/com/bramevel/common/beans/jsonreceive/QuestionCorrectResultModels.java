/*
 * Groups the student correct-result entries under one question id. It is a mutable holder whose
 * list is stored and returned as the same object, with no copying and no null checks.
 */
package com.bramevel.common.beans.jsonreceive;

import com.bramevel.common.beans.StudentCorrectResultModel;

import java.util.List;

/**
 * 每一题的学生答案
 */
public class QuestionCorrectResultModels {
    private List<StudentCorrectResultModel> StudentCorrectResults;

    private int QuestionId;

    public QuestionCorrectResultModels() {

    }

    public int getQuestionId() {
        return QuestionId;
    }

    public List<StudentCorrectResultModel> getStudentCorrectResults() {
        return StudentCorrectResults;
    }

    public void setQuestionId(int QuestionId) {
        this.QuestionId = QuestionId;
    }

    public void setStudentCorrectResults(List<StudentCorrectResultModel> StudentCorrectResults) {
        this.StudentCorrectResults = StudentCorrectResults;
    }
}
