/*
 * Adds a question count and a list of per-student exam results to ApiResult. StudentExamResult is
 * public, so callers can replace it without going through its setter.
 */
package com.bramevel.domain.beans.jsonreceive;

import java.util.List;

public class ClassRoomExamResultModel extends ApiResult {

    private int QuestionCount;
    public List<StudentExamResultView> StudentExamResult;

    public int getQuestionCount() {
        return QuestionCount;
    }

    public List<StudentExamResultView> getStudentExamResult() {
        return StudentExamResult;
    }

    public void setQuestionCount(int QuestionCount) {
        this.QuestionCount = QuestionCount;
    }

    public void setStudentExamResult(
            List<StudentExamResultView> StudentExamResult) {
        this.StudentExamResult = StudentExamResult;
    }
}
