package com.bramevel.common.event;

import java.util.List;

public class QuestionMoreRes {
    private boolean isSuccess;
    private List<Integer> questionList;
    private int realCount;

    public QuestionMoreRes(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public List<Integer> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<Integer> questionList) {
        this.questionList = questionList;
    }

    public int getRealCount() {
        return realCount;
    }

    public void setRealCount(int realCount) {
        this.realCount = realCount;
    }
}
