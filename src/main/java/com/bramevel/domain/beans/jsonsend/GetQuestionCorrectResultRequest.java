/*
 * Carries an exam virtual set id and a list of question ids on top of BaseSend.
 */
package com.bramevel.domain.beans.jsonsend;

import java.util.List;

/**
 * <p/>
 * 获取学生答题结果实体
 */
public class GetQuestionCorrectResultRequest extends BaseSend {

    private int ExamVirtualSetId;
    private List<Integer> QuestionIds;

    public int getExamVirtualSetId() {
        return ExamVirtualSetId;
    }

    public List<Integer> getQuestionIds() {
        return QuestionIds;
    }

    public void setExamVirtualSetId(int examVirtualSetId) {
        ExamVirtualSetId = examVirtualSetId;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getQuestionIds.
     */
    public void setQuestionIds(List<Integer> questionIds) {
        QuestionIds = questionIds;
    }
}
